package unnamed

import com.fenvaro.equalizer10.EQActivity
import com.fenvaro.promotion.ads.helper.AdsHelper

/** Work for the main screen; kind 1 loads its interstitial once the consent flow allows ads. */
class ActivityAction(val kind: Int, private val activity: EQActivity) : Runnable {
    override fun run() {
        val helper = AdsHelper.getInstance(activity.application)
        if (kind == 1 && !activity.isFinishing && !helper.isInterstitialLoaded && helper.canRequestAds(activity)) {
            helper.loadInterstitialAd(activity)
        }
    }
}
