package unnamed

import android.app.Application
import android.content.Context
import android.util.Log
import android.view.ViewGroup
import com.fenvaro.promotion.ads.helper.AdsHelper

/**
 * A rule for native ads: the containers waiting for an ad and the ad each one shows. No ad is
 * loaded while the user is ad-free.
 */
internal abstract class AdsRuleBase {
    val viewGroupSet: MutableSet<ViewGroup> = LinkedHashSet()
    val viewAdMap: MutableMap<ViewGroup, AdHolder> = LinkedHashMap()

    fun Application.isAllowed(): Boolean = !SettingsUtils.isAdFree(this)

    /**
     * Loads an ad of the type for the container under the application's key for that type; a
     * failed load leaves the container waiting for nothing.
     */
    fun loadAds(
        context: Context,
        showMaxCount: Int,
        viewGroup: ViewGroup,
        adType: Int,
        scenario: String,
        closeImage: Int,
        preference: Int,
        callback: NativeAdCallback?
    ) {
        val application = context.applicationContext
        val adUnitId = if (application is AdKeyProvider) application.getAdsKey(AdsHelper.KEY_TYPE, adType) else ""
        loadNativeAds(context, viewGroup, adUnitId, showMaxCount, scenario, preference, closeImage, callback) { message, _ ->
            viewGroupSet.remove(viewGroup)
            Log.d("PromotionAdmob", "AdsRuleBase.loadAds: $scenario failed: $message")
        }
    }

    abstract fun loadNativeAds(
        context: Context,
        viewGroup: ViewGroup?,
        adUnitId: String,
        showMaxCount: Int,
        scenario: String,
        preference: Int,
        closeImage: Int,
        nativeAdCallback: NativeAdCallback?,
        failedBlock: (String, Int) -> Unit
    )

    abstract fun showAds(
        context: Context,
        showMaxCount: Int,
        viewGroup: ViewGroup,
        scenario: String,
        preference: Int,
        closeImage: Int,
        callback: NativeAdCallback?
    )

    abstract fun releaseView(viewGroup: ViewGroup)
}

/** A promotion text of the application's, looked up in its table like the ad keys; "" where none. */
fun queryPromotionText(application: Application, index: Int, total: Int): String =
    if (application is AdKeyProvider) application.getAdsKey(index, total) else ""
