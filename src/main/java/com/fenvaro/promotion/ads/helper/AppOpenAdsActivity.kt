/*
 * Shows an app-open ad in a full-screen activity and closes once the ad is done. The start helper
 * launches the activity for a result with request code 0x1111. onCreate hides the system bars,
 * inflates the layout and asks AdsHelper for an app-open ad inside the container. The listener
 * sets RESULT_OK and finishes whether the ad fails to show or is dismissed, so the caller cannot
 * tell the two outcomes apart.
 */
package com.fenvaro.promotion.ads.helper

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import unnamed.AdsListener
import com.fenvaro.equalizer10.R

class AppOpenAdsActivity : FragmentActivity() {


    private fun hideSystemUI() {
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)

        // Display cutout mode exists only from API 28; short-edges lets the content draw into the
        // cutout area.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val attributes = window.attributes
            attributes.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window.attributes = attributes
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The immersive flags are applied before super.onCreate and setContentView, so the window
        // is already full screen when the layout is inflated.
        hideSystemUI()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.promotion_ads_activity_app_open_ads)
        val container = findViewById<FrameLayout>(R.id.promotion_ads_layout)
        AdsHelper.getInstance(this.application).obtainAppOpenAds(this,container,object : AdsListener{
            override fun onAdFailedToShow(error: String) {
                super.onAdFailedToShow(error)
                setResult(RESULT_OK)
                finish()
            }

            override fun onAdDismissedFullScreenContent() {
                setResult(RESULT_OK)
                finish()
            }

            override fun onAdShowedFullScreenContent() {

            }
        })
    }

    companion object {
        fun start(activity: Activity) {
            val intent = Intent(activity, AppOpenAdsActivity::class.java)
            activity.startActivityForResult(intent, 0x1111)
        }
    }
}
