package unnamed

import com.fenvaro.equalizer10.EQActivity
import com.fenvaro.promotion.ads.helper.AdsHelper

/**
 * The main screen's end of the start-up ads flow (kind 12): once the ads SDK runs, the screen's
 * banner loads into its ad slot, and the callback records the slot that holds it.
 */
class ListenerWrapper(val activity: EQActivity, val kind: Int, private val callback: ObjectWrapper) {
    fun notifyLoaded() {
        val slot = activity.adContainer ?: return
        if (activity.isFinishing || SettingsUtils.isAdFree(activity)) return
        val helper = AdsHelper.getInstance(activity.application)
        helper.loadBanner(activity, helper.adSources.listIterator(), slot, AdsHelper.SLOT_BANNER, "", -1, callback)
    }
}
