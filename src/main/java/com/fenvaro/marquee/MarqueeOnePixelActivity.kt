package com.fenvaro.marquee

import android.os.Bundle
import unnamed.FenvaroBaseActivity
import unnamed.ScreenOnCloser
import unnamed.shrinkToOnePixel

/**
 * Invisible 1x1 activity that the floating edge-light service opens when the screen turns off, so
 * the light keeps running; it closes when the screen comes back on.
 */
class MarqueeOnePixelActivity : FenvaroBaseActivity() {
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
