package com.fenvaro.marquee.ui

import android.content.Intent
import android.os.Bundle
import unnamed.FenvaroBaseActivity
import unnamed.MarqueeActions
import unnamed.shrinkToOnePixel

/**
 * Invisible 1x1 activity that the floating edge-light service opens where Android 12+ refuses a
 * foreground start from the background: it asks the service to go to the foreground and closes.
 */
class MarqueeForegroundPixelActivity : FenvaroBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        shrinkToOnePixel()
        sendBroadcast(Intent(MarqueeActions.getForegroundAction(this)).setPackage(packageName))
        finish()
    }
}
