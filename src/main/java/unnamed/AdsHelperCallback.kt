package unnamed

import com.fenvaro.promotion.ads.helper.AdsHelper
import com.google.android.ump.ConsentForm
import com.google.android.ump.FormError

/**
 * The consent form of the start-up flow was closed (or not needed): the flow is over, and where
 * consent allows ads the main screen's ads load (kind 0).
 */
class AdsHelperCallback(private val helper: AdsHelper, private val listener: Any, val kind: Int) : ConsentForm.OnConsentFormDismissedListener {
    override fun onConsentFormDismissed(error: FormError?) {
        helper.complete()
        if (kind == 0 && helper.consentManager.canRequestAds() && !helper.adsInitStarted.getAndSet(true)) {
            (listener as ListenerWrapper).notifyLoaded()
        }
    }
}
