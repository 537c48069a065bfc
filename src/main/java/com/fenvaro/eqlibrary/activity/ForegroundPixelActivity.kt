/*
 * Pins its window to the top-start corner at 1x1 pixel and sends one broadcast, whose action is
 * PackageActions' prefix joined with ".EXECUTE_START_FOREGROUND". It then finishes, all within a
 * single onCreate call, so it never lingers on screen.
 */
package com.fenvaro.eqlibrary.activity

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import unnamed.FenvaroBaseActivity
import unnamed.PackageActions

/**
 * Invisible 1x1 activity that broadcasts the start-foreground action and closes itself.
 */
class ForegroundPixelActivity : FenvaroBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window = window
        window.setGravity(Gravity.START or Gravity.TOP)
        val params = window.attributes
        params.x = 0
        params.y = 0
        params.height = 1
        params.width = 1
        // The edited params only take effect once they are assigned back to the window.
        window.attributes = params
        try {
            val action: String = PackageActions.concat(
                PackageActions.getInstance(this).actionPrefix,
                ".EXECUTE_START_FOREGROUND"
            )
            // setPackage restricts delivery to receivers inside this app's own package.
            val newIntent = Intent(action).setPackage(packageName)
            sendBroadcast(newIntent)
        } catch (exception: Exception) {
            // A failure while building or sending the broadcast is only printed, so finish() below
            // still runs.
            exception.printStackTrace()
        }

        finish()
    }
}
