package com.fenvaro.eqlibrary.activity

import android.os.Bundle
import unnamed.FenvaroBaseActivity
import unnamed.ScreenOnCloser
import unnamed.shrinkToOnePixel

/**
 * Invisible 1x1 activity that the effects service opens when the screen turns off, so the process
 * keeps its foreground rank and the effects keep playing; it closes when the screen comes back on.
 */
class EqOnePixelActivity : FenvaroBaseActivity() {
    private val closer = ScreenOnCloser(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        shrinkToOnePixel()
        closer.register()
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(closer)
    }
}
