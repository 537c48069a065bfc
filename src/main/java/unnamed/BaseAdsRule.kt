package unnamed

import android.app.Application
import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.LayoutRes
import java.util.concurrent.atomic.AtomicReference

/**
 * A rule for one kind of banner: the containers waiting for a banner and the banner each one holds.
 * No banner is loaded while the user is ad-free.
 */
abstract class BaseAdsRule {
    val pendingGroups: MutableSet<ViewGroup> = LinkedHashSet()
    val adsByGroup: MutableMap<ViewGroup, BannerAdHolder> = LinkedHashMap()

    fun isAdEnabled(application: Application): Boolean = !SettingsUtils.isAdFree(application)

    abstract fun prepareAdView(context: Context, adView: View, adType: Int, adSizeType: Int): AdPair

    /**
     * Binds the view to its ad-unit key and loads it into the group, on a transparent background
     * and without a wrapper. A failed load only leaves the group waiting for nothing.
     */
    fun attachAd(
        context: Context,
        viewGroupId: Int,
        viewGroup: ViewGroup,
        adView: View,
        adType: Int,
        adSizeType: Int,
        flag: Int,
        result: AdCallback?
    ) {
        val adsPair = prepareAdView(context, adView, adType, adSizeType)
        loadAds(viewGroup, adsPair, Color.TRANSPARENT, 0, viewGroupId, result) { message ->
            pendingGroups.remove(viewGroup)
            Log.d("PromotionAdmob", "BaseAdsRule.attachAd: $viewGroupId failed: $message")
        }
    }

    /** The wrapper layout the ad is placed in. */
    fun inflateWrapper(
        context: Context,
        @LayoutRes wrapperLayoutId: Int,
        featureType: Int,
        result: AdCallback?
    ): AtomicReference<View> = AtomicReference(LayoutInflater.from(context).inflate(wrapperLayoutId, null, false))

    abstract fun clearAd(viewGroup: ViewGroup)

    abstract fun loadAd(
        context: Context,
        viewGroupId: Int,
        viewGroup: ViewGroup,
        scenario: String,
        adType: Int,
        adSizeType: Int,
        flag: Int,
        result: AdCallback? = null
    )

    abstract fun loadAds(
        viewGroup: ViewGroup,
        adsPair: AdPair,
        @ColorInt backgroundColor: Int,
        @LayoutRes wrapperLayoutId: Int,
        featureType: Int,
        result: AdCallback?,
        failedBlock: FailureCallback
    )

    abstract fun addAdToGroup(
        viewGroup: ViewGroup?,
        adView: View,
        @ColorInt backgroundColor: Int,
        @LayoutRes wrapperLayoutId: Int,
        featureType: Int,
        result: AdCallback? = null
    )
}
