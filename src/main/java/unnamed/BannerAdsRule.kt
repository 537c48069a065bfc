/*
 * Loads AdMob banner ads into view groups and places them in the layout. loadAd checks the enable
 * switch, builds an AdView sized by the subclass's resolveAdSize, marks the group pending and
 * hands it to attachAd. loadAds waits on the main dispatcher until AdmobManager.initialized emits
 * true, then requests the ad; on success it records a BannerAdHolder in adsByGroup and places the
 * view. pendingGroups and adsByGroup are shared state: a loaded ad is kept only if its group is
 * still pending or already holds an ad, otherwise it is destroyed, and clearAd removes a group
 * from both.
 */
package unnamed

import android.app.Application
import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.annotation.ColorInt
import androidx.annotation.LayoutRes
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.OnPaidEventListener
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

abstract class BannerAdsRule : BaseAdsRule() {

    /**
     * With a callback, the callback first receives the holder and then decides through shouldPlace
     * whether the view is added at all. Without one, the view is always added, and addAdToGroup is
     * called with no callback argument.
     */
    private fun placeAdView(
        viewGroup: ViewGroup,
        adView: View,
        @ColorInt backgroundColor: Int,
        @LayoutRes wrapperLayoutId: Int,
        featureType: Int,
        adHolder: FeatureFacade?,
        result: AdCallback?
    ) {
        if (result != null) {
            result.onResult(adHolder)
            if (result.shouldPlace()) {
                addAdToGroup(
                    viewGroup,
                    adView,
                    backgroundColor,
                    wrapperLayoutId,
                    featureType,
                    result
                )
            }
            return
        }
        addAdToGroup(
            viewGroup,
            adView,
            backgroundColor,
            wrapperLayoutId,
            featureType
        )
    }

    override fun prepareAdView(context: Context, adView: View, adType: Int, adSizeType: Int): AdPair {
        val appContext = context.applicationContext
        // A context whose application context is not an Application yields an empty key, and so
        // does the fallback lookup below.
        var adKey = if(appContext is Application) getAdKey(appContext, adType, adSizeType) else ""
        // A null or empty key triggers one retry with another size type. For example, size type
        // 4328 retries with 4319, 4329 with 4320, and any other value with 4318.
        if(adKey.isNullOrEmpty()) {
            // Fall back to the key of the matching default banner type
            val alt = when (adSizeType) {
                4328 -> 4319
                4329 -> 4320
                else -> 4318
            }
            adKey = if(appContext is Application) getAdKey(appContext, adType, alt) else ""
        }
        val bannerView = adView as AdView
        // This is true only when the id is non-null and non-empty. AdView accepts an ad unit id
        // only once, so a view that already has one is destroyed and a new view takes its place.
        if(bannerView.adUnitId?.isEmpty() == false) {
            // Replace a view that already has an ad unit id with a new one
            bannerView.destroy()
            val freshView = AdView(context)
            // The new view gets its size from resolveAdSize with the default flag.
            freshView.setAdSize(resolveAdSize(context))
            MobileAds.setAppMuted(true)
            if(adKey.isNotEmpty()) {
                freshView.adUnitId = adKey
            }
            // Callers must use the view in the returned pair, because the view they passed in has
            // just been destroyed.
            return AdPair(adKey, freshView)
        }
        // An empty key leaves the view's ad unit id unset, but the empty key is still returned in
        // the pair.
        if(adKey.isNotEmpty()) {
            bannerView.adUnitId = adKey
        }
        return AdPair(adKey, adView)
    }

    /**
     * This returns an empty string unless the Application implements AdKeyProvider. Subclasses may
     * override it.
     */
    open fun getAdKey(application: Application, adType: Int, adSizeType: Int): String {
        if(application is AdKeyProvider) {
            return application.getAdsKey(adType, adSizeType)
        }
        return ""
    }

    /**
     * Dropping the pending mark means an ad still loading for this group is destroyed on arrival
     * unless the group holds an ad again. The group is released and emptied only when it holds an
     * ad.
     */
    override fun clearAd(viewGroup: ViewGroup) {
        if (pendingGroups.contains(viewGroup)) {
            pendingGroups.remove(viewGroup)
        }
        adsByGroup[viewGroup]?.let { holder ->
            holder.release()
            viewGroup.removeAllViews()
            adsByGroup.remove(viewGroup)
        }
    }

    override fun loadAd(
        context: Context,
        viewGroupId: Int,
        viewGroup: ViewGroup,
        scenario: String,
        adType: Int,
        adSizeType: Int,
        flag: Int,
        result: AdCallback?
    ) {
        val application = context.applicationContext as? Application
        // When there is no Application, the enable check is skipped and loading goes ahead. When
        // ads are disabled, the callback gets null and nothing is loaded.
        if(application != null && !isAdEnabled(application)) {
            result?.onResult(null)
            return
        }

        val adView = AdView(context).apply {
            setAdSize(resolveAdSize(context))
        }
        // The group must be marked pending before loading, or onAdLoaded would destroy the ad for
        // a group that has no holder yet.
        pendingGroups.add(viewGroup)
        attachAd(
            context,
            viewGroupId,
            viewGroup,
            adView,
            adType,
            adSizeType,
            flag,
            result
        )
    }

    override fun loadAds(
        viewGroup: ViewGroup,
        adsPair: AdPair,
        @ColorInt backgroundColor: Int,
        @LayoutRes wrapperLayoutId: Int,
        featureType: Int,
        result: AdCallback?,
        failedBlock: FailureCallback
    ) {
        // A weak reference keeps the waiting coroutine and the listener from holding the group
        // alive. If the group has been collected, the loaded ad is destroyed.
        val viewGroupRef = WeakReference(viewGroup)
        AdmobManager.scope.launch(Dispatchers.Main) {
            // Suspend until the state flow emits true
            AdmobManager.initialized.first { it }
            Log.d("PromotionAdmob", "BannerAdsRule.loadBanner:")
            val adUnitId = adsPair.adUnitId
            // This cast requires the pair to carry an AdView, as prepareAdView returns.
            val adView = adsPair.adView as AdView
            adView.adListener = object : AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    // A failure destroys the view and passes the error text to failedBlock. The
                    // result callback is not called on failure.
                    adView.destroy()
                    failedBlock.onFailure((error.toString()))
                    Log.d("PromotionAdmob", "BannerAdsRule.onAdFailedToLoad:${error.message}")
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    // The listener is set only after a successful load, so paid events are
                    // reported for the ad that loaded.
                    adView.onPaidEventListener = OnPaidEventListener {
                        AdRevenueTracker.onAdPaid(
                            adUnitId,
                            "Banner",
                            it
                        )
                    }
                    // The holder is stored before placeAdView, so the callback and clearAd see the
                    // new ad.
                    viewGroupRef.get()?.let { viewGroup ->
                        if (adsByGroup.containsKey(viewGroup)) {
                            val holder  = adsByGroup[viewGroup]
                            pendingGroups.remove(viewGroup)
                            val adHolder = BannerAdHolder(adView)
                            adsByGroup[viewGroup] = adHolder
                            // The previous holder is released only when its key differs from the
                            // new one. With an equal key it is only replaced in the map.
                            if (holder?.getKey() != adHolder.getKey()) {
                                holder?.release()
                            }
                            placeAdView(
                                viewGroup,
                                adView,
                                backgroundColor,
                                wrapperLayoutId,
                                featureType,
                                adHolder,
                                result
                            )
                        } else {
                            // A group that is neither pending nor holding an ad was cleared while
                            // the ad loaded, so the ad is dropped.
                            if (pendingGroups.contains(viewGroup)) {
                                pendingGroups.remove(viewGroup)
                                val adHolder = BannerAdHolder(adView)
                                adsByGroup[viewGroup] = adHolder
                                placeAdView(
                                    viewGroup,
                                    adView,
                                    backgroundColor,
                                    wrapperLayoutId,
                                    featureType,
                                    adHolder,
                                    result
                                )

                            } else {
                                adView.destroy()
                            }
                        }
                    } ?: run {
                        // Because run is inline, this return leaves onAdLoaded and skips the log
                        // below.
                        adView.destroy()
                        return
                    }
                    Log.d("PromotionAdmob", "BannerAdsRule.onAdLoaded:")
                }
            }
            // The request comes from buildAdRequest, so subclasses can change it.
            adView.loadAd(buildAdRequest())
        }
    }

    /**
     * Callers that omit flag pass Int.MIN_VALUE. Both call sites in this class omit it.
     */
    abstract fun resolveAdSize(context: Context, flag: Int = Int.MIN_VALUE): AdSize

    /**
     * A null group does nothing. The background color is set before any view is added.
     */
    override fun addAdToGroup(
        viewGroup: ViewGroup?,
        adView: View,
        @ColorInt backgroundColor: Int,
        @LayoutRes wrapperLayoutId: Int,
        featureType: Int,
        result: AdCallback?
    ) {
        viewGroup ?: return

        viewGroup.setBackgroundColor(backgroundColor)
        // A zero layout id, or a wrapper reference that is already empty, adds the ad view
        // straight to the group.
        if (wrapperLayoutId != 0) {
            inflateWrapper(
                adView.context,
                wrapperLayoutId,
                featureType,
                result
            ).get()?.let { wrapper ->
                val parent = wrapper as LinearLayout
                (adView.parent as? ViewGroup)?.removeAllViews()
                // The wrapper root must be a LinearLayout, or the cast above throws. The ad is
                // first detached by clearing every child of its current parent, siblings included,
                // because a view can have only one parent.
                parent.addView(
                    adView,
                    LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply { gravity = Gravity.CENTER })
                // The group is emptied first, so it ends up holding only the wrapper.
                viewGroup.removeAllViews()
                // A null result means addView without params, so the group applies its own
                // defaults.
                val params = createLayoutParams(viewGroup)
                if (params != null) {
                    viewGroup.addView(wrapper, params)
                } else {
                    viewGroup.addView(wrapper)
                }
            } ?: run {
                viewGroup.removeAllViews()
                val params = createLayoutParams(viewGroup)
                if (params != null) {
                    viewGroup.addView(adView, params)
                } else {
                    viewGroup.addView(adView)
                }
            }
        } else {
            viewGroup.removeAllViews()
            val params = createLayoutParams(viewGroup)
            if (params != null) {
                viewGroup.addView(adView, params)
            } else {
                viewGroup.addView(adView)
            }
        }
    }

    /**
     * Builds a plain request with no extras. Subclasses can override it to change the request.
     */
    open fun buildAdRequest(): AdRequest = AdRequest.Builder().build()

    /**
     * 주어진 부모 컨테이너에 맞춰 중앙 정렬된 레이아웃 파라미터를 생성.
     * - FrameLayout 이면 gravity=CENTER, Linear/Relative 도 아래와 같이 설정.
     */
    private fun createLayoutParams(viewGroup: ViewGroup): ViewGroup.LayoutParams? {
        return if (viewGroup is FrameLayout) {
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply { gravity = Gravity.CENTER }
        } else if (viewGroup is LinearLayout) {
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply { gravity = Gravity.CENTER }
        } else if (viewGroup is RelativeLayout) {
            // A RelativeLayout child is only centered horizontally, not vertically.
            RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply { addRule(RelativeLayout.CENTER_HORIZONTAL) }
        } else {
            // Other container types get no params, so the caller adds the view with the
            // container's defaults.
            null
        }
    }
}
