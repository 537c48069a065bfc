package unnamed

import com.fenvaro.promotion.ads.helper.AdsHelper
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError

/**
 * The consent information could not be updated (kind 0): the flow ends with what the last
 * session allowed.
 */
class OnFailure(val kind: Int, private val listener: ListenerWrapper) : ConsentInformation.OnConsentInfoUpdateFailureListener {
    override fun onConsentInfoUpdateFailure(error: FormError) {
        val helper = AdsHelper.getInstance(listener.activity.application)
        helper.complete()
        if (helper.consentManager.canRequestAds() && !helper.adsInitStarted.getAndSet(true)) {
            listener.notifyLoaded()
        }
    }
}
