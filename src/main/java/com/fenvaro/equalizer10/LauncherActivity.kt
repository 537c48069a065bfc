/*
 * A launcher screen that sets BaseLauncherActivity's flags in init, at construction and before
 * onCreate. On API 28 and above, it passes its window attributes to
 * BandHelper.setDisplayCutoutMode and writes them back.
 */
package com.fenvaro.equalizer10

import android.os.Build
import android.os.Bundle
import unnamed.BandHelper
import unnamed.BaseLauncherActivity

class LauncherActivity : BaseLauncherActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val params = window.attributes
            BandHelper.setDisplayCutoutMode(params)
            // The modified params apply only once they are reassigned to the window.
            window.attributes = params
        }
    }

    init {
        isOpenAd = false
        isOpenGuide = false
        // The same unit is used as delayedShowAd below, so 8000 is forty times that 200.
        delayedOpen = 8000
        delayedShowAd = 200
        disableOpenAd = false
        isOpenSplashAd = false
    }
}
