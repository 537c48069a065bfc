/*
 * Loads AdMob native ads and renders them into caller-supplied ViewGroups, with subclasses
 * choosing the inflated layout. showAds registers a container in viewGroupSet before calling
 * loadAds. loadNativeAds waits for AdmobManager.initialized and then builds an AdLoader whose
 * loaded ads reach onNativeAdLoaded. That method uses viewGroupSet (containers waiting for an ad)
 * and viewAdMap (containers already holding one) to replace, show or destroy the ad.
 * renderNativeAd then builds the view with createNativeAdView and fills it in bindNativeAdView,
 * and releaseView undoes both registrations.
 */
package unnamed

import android.app.Application
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.fenvaro.equalizer10.R
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

internal abstract class NativeAdsRule : AdsRuleBase() {

    /**
     * Receives the ad's media aspect ratio, or 1f when the ad has no media content, as computed in
     * renderNativeAd.
     */
    abstract fun getLayoutResId(mediaAspectRatio: Float): Int

    // Media aspect ratio requested from the ad loader
    open fun getMediaAspectRatio(): Int {
        // Passed to setMediaAspectRatio in loadNativeAds; subclasses may override it to request a
        // different ratio constant.
        return 2
    }

    /**
     * Returns at once, and the loading runs in a coroutine on AdmobManager.scope. preference
     * becomes the AdChoices placement, and failures reach failedBlock through NativeAdListener
     * together with showMaxCount. Each loaded ad goes to onNativeAdLoaded.
     */
    override fun loadNativeAds(
        context: Context,
        viewGroup: ViewGroup?,
        adUnitId: String,
        showMaxCount: Int,
        scenario: String,
        preference: Int,
        closeImage: Int,
        nativeAdCallback: NativeAdCallback?,
        failedBlock: (String, Int) -> Unit
    ) {
        // Held weakly so that a pending load does not keep the container and its Context alive. If
        // the container has been collected by the time the ad arrives, onNativeAdLoaded destroys
        // the ad.
        val reference: WeakReference<ViewGroup?> = WeakReference(viewGroup)
        AdmobManager.scope.launch(Dispatchers.IO) {
            // Wait until ads are ready before loading
            AdmobManager.initialized.first { it }
            Log.d("PromotionAdmob", "NativeAdsRule.loadNativeAds:")

            val videoOptions: VideoOptions = VideoOptions.Builder().build()
            val adOptions: NativeAdOptions = NativeAdOptions.Builder()
                .setAdChoicesPlacement(preference)
                .setMediaAspectRatio(getMediaAspectRatio())
                .setVideoOptions(videoOptions)
                .build()

            // The listener only reports failure and load success; the NativeAd itself arrives
            // through forNativeAd.
            val adLoaderBuilder = AdLoader.Builder(context, adUnitId)
            adLoaderBuilder
                .withNativeAdOptions(adOptions)
                .withAdListener(NativeAdListener(nativeAdCallback, failedBlock, showMaxCount))
                .forNativeAd { nativeAd ->
                    onNativeAdLoaded(
                        reference,
                        adUnitId,
                        this@NativeAdsRule,
                        closeImage,
                        nativeAdCallback,
                        nativeAd
                    )
                }

            val adLoader = adLoaderBuilder.build()
            val adRequest: AdRequest = AdRequest.Builder().build()
            adLoader.loadAd(adRequest)
        }
    }

    /**
     * On failure, passes the error's toString() and the showMaxCount captured at load time to
     * adsNotAvailable. On success it only notifies nativeAdCallback, because rendering happens in
     * onNativeAdLoaded.
     */
    class NativeAdListener(
        private val nativeAdCallback: NativeAdCallback?,
        private val adsNotAvailable: (String, Int) -> Unit,
        private val showMaxCount: Int
    ) : AdListener() {

        override fun onAdFailedToLoad(error: LoadAdError) {
            // Called when an ad request failed.
            super.onAdFailedToLoad(error)
            val message = error.toString()
            adsNotAvailable.invoke(message, showMaxCount)
            Log.d("PromotionAdmob", "NativeAdsRule.onAdFailedToLoad:" + error.message)
        }

        override fun onAdLoaded() {
            // Code to be executed when an ad finishes loading.
            super.onAdLoaded()
            nativeAdCallback?.onAdLoaded()
            Log.d("PromotionAdmob", "NativeAdsRule.onNativeAdLoaded:")
        }
    }

    /**
     * Has three outcomes. If the container is already in viewAdMap, a new holder replaces the old
     * one and is rendered. If the container is only in viewGroupSet, this is its first ad, so it
     * is stored and rendered. If it is in neither, for example because releaseView ran while the
     * load was pending, the ad is destroyed. Both rendering paths remove the container from
     * viewGroupSet.
     */
    private fun onNativeAdLoaded(
        reference: WeakReference<ViewGroup?>,
        adsId: String,
        rule: NativeAdsRule,
        closeImage: Int,
        nativeAdCallback: NativeAdCallback?,
        nativeAd: NativeAd
    ) {
        // Attached before any branch decides to keep or destroy the ad.
        nativeAd.setOnPaidEventListener { adValue ->
            reportPaidEvent(
                adsId,
                nativeAd,
                adValue
            )
        }

        val viewGroup: ViewGroup? = reference.get()
        viewGroup ?: run {
            // The container is gone, so no one can show this ad; destroying it frees it.
            nativeAd.destroy()
            return
        }

        if (rule.viewAdMap.containsKey(viewGroup)) {
            val oldHolder = rule.viewAdMap[viewGroup]
            rule.viewGroupSet.remove(viewGroup)
            // add new ad
            val newHolder: AdHolder = NativeAdHolder(nativeAd)
            rule.viewAdMap[viewGroup] = newHolder
            // Skips release when the old holder wraps this same NativeAd, so the ad about to be
            // rendered is not freed.
            if (oldHolder != null && oldHolder.nativeAd != nativeAd) {
                oldHolder.release()
            }
            // show new ad
            rule.renderNativeAd(viewGroup, nativeAd, newHolder, closeImage, nativeAdCallback)
            return
        }

        if (!rule.viewGroupSet.contains(viewGroup)) {
            // destroy ad
            nativeAd.destroy()
            return
        }

        rule.viewGroupSet.remove(viewGroup)
        val newHolder: AdHolder = NativeAdHolder(nativeAd)
        rule.viewAdMap[viewGroup] = newHolder
        rule.renderNativeAd(viewGroup, nativeAd, newHolder, closeImage, nativeAdCallback)
    }

    /**
     * Forwards the revenue with the fixed format label "Native".
     */
    private fun reportPaidEvent(
        adsId: String,
        nativeAd: NativeAd,
        adValue: AdValue
    ) = AdRevenueTracker.onAdPaid(adsId, "Native", adValue)

    private fun renderNativeAd(
        viewGroup: ViewGroup,
        nativeAd: NativeAd,
        adHolder: AdHolder,
        closeImage: Int,
        nativeAdCallback: NativeAdCallback?
    ) {
        // For example, a 16:9 video gives about 1.78, and that value selects the layout through
        // getLayoutResId.
        val mediaAspectRatio: Float = nativeAd.mediaContent?.aspectRatio ?: 1f
        val context: Context = viewGroup.context
        val adView =
            createNativeAdView(context, closeImage, mediaAspectRatio, nativeAdCallback)
        bindNativeAdView(nativeAd, adView)

        // With a callback, shouldReplaceViews decides whether the new view is swapped into the
        // container, and onAdRendered is called either way. Without a callback, the container's
        // children are always replaced.
        if (nativeAdCallback != null) {
            if (nativeAdCallback.shouldReplaceViews()) {
                viewGroup.removeAllViews()
                viewGroup.addView(adView)
            }
            nativeAdCallback.onAdRendered(adHolder)
        } else {
            viewGroup.removeAllViews()
            viewGroup.addView(adView)
        }
    }

    /**
     * Returns an unfilled view; bindNativeAdView must run on it before it is shown. A nonzero
     * closeImage is treated as a drawable resource and shows the close button, while 0 hides it.
     * Layouts without ads_close_image_view skip this step, because the lookup returns null.
     */
    fun createNativeAdView(
        context: Context,
        closeImage: Int,
        mediaAspectRatio: Float,
        nativeAdCallback: NativeAdCallback?
    ): NativeAdView {
        val adView = NativeAdView(context)
        adView.setBackgroundColor(ContextCompat.getColor(context, R.color.promotion_native_ads_bg_color))

        val layoutParams = createLayoutParams()
        adView.layoutParams = layoutParams

        // Inflating with adView as parent but without attaching it gives the content layout params
        // from adView; the addView call below then attaches it.
        val adContent = LayoutInflater.from(context)
            .inflate(getLayoutResId(mediaAspectRatio), adView, false)
        adView.addView(adContent)

        val adsClose: ImageView? = adView.findViewById(R.id.ads_close_image_view)

        if (closeImage != 0) {
            adsClose?.visibility = View.VISIBLE
            adsClose?.setImageResource(closeImage)

            adsClose?.setOnClickListener { onCloseClick(nativeAdCallback, it) }
        } else {
            adsClose?.visibility = View.GONE
        }

        return adView
    }

    private fun onCloseClick(nativeAdCallback: NativeAdCallback?, view: View) {
        nativeAdCallback?.onClose()
    }

    /**
     * The default fills the container's width and wraps content height; subclasses can override
     * it.
     */
    open fun createLayoutParams(): LayoutParams {
        return LayoutParams(
            MATCH_PARENT,
            WRAP_CONTENT
        )
    }

    /**
     * Passes index and total through unchanged. Returns an empty string when the application
     * context is not an Application.
     */
    fun getPromotionText(context: Context, index: Int, total: Int): String {
        val applicationContext = context.applicationContext
        return if (applicationContext is Application) {
            queryPromotionText(applicationContext, index, total)
        } else {
            ""
        }
    }

    /**
     * Looks up each asset view by a fixed id, registers it on the NativeAdView, and then shows or
     * hides it depending on whether the ad supplies that asset. Every lookup may return null for a
     * layout that lacks the id, so each step is null-safe. setNativeAd comes only after all views
     * are registered and filled.
     */
    open fun bindNativeAdView(nativeAd: NativeAd, nativeAdView: NativeAdView) {
        val mediaViewLayout: FrameLayout? =
            nativeAdView.findViewById(R.id.ads_media_view_layout)

        // Media View
        mediaViewLayout?.let {
            val mediaView = MediaView(nativeAdView.context)
            // Clears whatever the layout put in the placeholder, so the placeholder holds exactly
            // one MediaView.
            mediaViewLayout.removeAllViews()
            mediaViewLayout.addView(mediaView, LayoutParams(MATCH_PARENT, MATCH_PARENT))
            nativeAdView.mediaView = mediaView
        }

        // Set other ad assets
        val headlineView: TextView? = nativeAdView.findViewById(R.id.ads_headline_text_view)
        val bodyView: TextView? = nativeAdView.findViewById(R.id.ads_body_text_view)
        val callToActionView: View? = nativeAdView.findViewById(R.id.ads_call_to_action_button)
        val advertiserView: TextView? = nativeAdView.findViewById(R.id.ads_advertiser_text_view)
        val iconView: ImageView? = nativeAdView.findViewById(R.id.ads_app_icon_image_view)

        // Assets are registered even when their views are null or later hidden, so the
        // NativeAdView holds exactly what this layout provides.
        nativeAdView.headlineView = headlineView
        nativeAdView.bodyView = bodyView
        nativeAdView.callToActionView = callToActionView
        nativeAdView.iconView = iconView
        nativeAdView.advertiserView = advertiserView

        headlineView?.apply {
            if (nativeAd.headline != null) {
                visibility = View.VISIBLE
                text = nativeAd.headline
            } else {
                visibility = View.GONE
            }
        }

        // mediaView is set only when the placeholder exists. A missing media asset uses INVISIBLE,
        // which keeps the placeholder's space, whereas a missing headline, body or icon uses GONE.
        nativeAdView.mediaView?.apply {
            if (nativeAd.mediaContent != null) {
                mediaViewLayout?.visibility = View.VISIBLE
                this.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                this.setMediaContent(nativeAd.mediaContent!!)
            } else {
                mediaViewLayout?.visibility = View.INVISIBLE
            }
        }

        // These assets aren't guaranteed to be in every NativeAd, so it's important to
        // check before trying to display them.

        bodyView?.apply {
            if (nativeAd.body != null) {
                visibility = View.VISIBLE
                text = nativeAd.body
            } else {
                visibility = View.GONE
            }
        }

        // The layout's call-to-action view must be a TextView or a subclass such as Button,
        // because it is cast to TextView here.
        callToActionView?.apply {
            if (nativeAd.callToAction != null) {
                visibility = View.VISIBLE
                (this as TextView).text = nativeAd.callToAction
            } else {
                visibility = View.INVISIBLE
            }
        }

        // Both the image and its drawable must be present; an icon without a drawable is hidden.
        iconView?.apply {
            val icon = nativeAd.icon
            val drawable: Drawable? = icon?.drawable
            if (icon != null && drawable != null) {
                visibility = View.VISIBLE
                (this as ImageView).setImageDrawable(drawable)
            } else {
                visibility = View.GONE
            }
        }

        nativeAdView.starRatingView?.apply {
            val starRating = nativeAd.starRating
            if (starRating != null) {
                visibility = View.VISIBLE
                (this as RatingBar).rating = starRating.toFloat()
            } else {
                visibility = View.GONE
            }
        }

        nativeAdView.advertiserView?.apply {
            if (nativeAd.advertiser != null) {
                visibility = View.VISIBLE
                (this as TextView).text = nativeAd.advertiser
            } else {
                visibility = View.INVISIBLE
            }
        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        nativeAdView.setNativeAd(nativeAd)
    }

    /**
     * When the Application's isAllowed() is false, the callback gets onAdRendered(null) and
     * nothing loads. A context whose application context is not an Application skips that check.
     */
    override fun showAds(
        context: Context,
        showMaxCount: Int,
        viewGroup: ViewGroup,
        scenario: String,
        preference: Int,
        closeImage: Int,
        callback: NativeAdCallback?
    ) {
        val applicationContext = context.applicationContext
        if (applicationContext is Application && !applicationContext.isAllowed()) {
            callback?.onAdRendered(null)
            return
        }
        // Must happen before loading so that onNativeAdLoaded accepts, rather than destroys, the
        // ad that arrives for this container.
        viewGroupSet.add(viewGroup)

        loadAds(
            context,
            showMaxCount,
            viewGroup,
            1,
            scenario,
            closeImage,
            preference,
            callback
        )
    }

    /**
     * Removing the container from viewGroupSet makes a still-pending ad for it be destroyed on
     * arrival. If an ad is held, it is released, the container is emptied and the mapping is
     * dropped. An unknown container leaves everything unchanged.
     */
    override fun releaseView(viewGroup: ViewGroup) {
        // remove view from viewGroupSet
        if (viewGroupSet.contains(viewGroup)) {
            viewGroupSet.remove(viewGroup)
        }

        // get and remove view from viewAdMap
        val adHolder: AdHolder? = viewAdMap[viewGroup]
        adHolder?.apply {
            release()

            viewGroup.removeAllViews()

            viewAdMap.remove(viewGroup)
        }
    }
}
