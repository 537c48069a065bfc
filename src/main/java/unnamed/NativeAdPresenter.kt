/*
 * Loads native ads into container views and renders them. loadAd may stop early when the
 * application's c() returns false. Otherwise it records the container in pendingContainers and
 * picks the primary or fallback ad unit id, or a default ad when both are empty. It then hands off
 * to requestAd, which builds a NativeAdsLoader on the main dispatcher with only a weak reference
 * to the container. renderAd derives an aspect ratio from the loaded ad, lets the subclass pick a
 * layout for it, binds the ad's fields, and only then swaps the result into the container and
 * reports it. destroyAd clears one container from pendingContainers and loadedAds.
 */
package unnamed

import ads_mobile_sdk.a42
import android.app.Application
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.fenvaro.equalizer10.GuideActivity
import com.google.android.libraries.ads.mobile.sdk.internal.nativead.InternalNativeAd
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.fenvaro.android.xmlparser.application.AbstractApplication

/**
 * Subclasses supply the layout for an aspect ratio and may change orientation, layout params and
 * field binding. Loading, requesting, rendering and teardown cannot be overridden.
 */
abstract class NativeAdPresenter : BaseAdPresenter() {

    final override fun loadAd(
        activity: GuideActivity,
        adContainerView: ViewGroup,
        closeId: Int,
        callback: AdCallback
    ) {
        // If the application context is not an AdsApplication, filter stays true and loading goes
        // on without the c() check.
        var application = activity.getApplicationContext()
        var filter = true
        //1.判断是否去广告
        if ((application is Application) && (application is AdsApplication)) {
            // A false result ends the load here: the callback gets null, and the container is
            // never recorded or requested.
            filter = (application as AbstractApplication).c()
            if (!filter) {
                callback.onResult(null)
                return
            }
        }
        // The container is recorded before any id lookup. destroyAd removes it again whether or
        // not an ad was loaded.
        pendingContainers.add(adContainerView)
        var adKey = getPrimaryAdUnitId(activity)
        if (TextUtils.isEmpty(adKey)) {
            // onAdUnitIdMissing runs once per empty id, so it fires twice when both the primary
            // and fallback ids are empty.
            onAdUnitIdMissing(activity)
            adKey = getFallbackAdUnitId(activity)
            if (TextUtils.isEmpty(adKey)) {
                onAdUnitIdMissing(activity)
                // With no usable id at all, the default-ad path replaces requestAd. adType is 1,
                // as on the other paths.
                loadDefaultAd(
                    activity,
                    adContainerView,
                    1,
                    closeId,
                    callback
                )
                return
            }
            // The failure handler gets 1 here and 0 on the primary path below. That is the only
            // argument that differs between the two requests.
            requestAd(
                activity,
                adContainerView,
                adKey,
                1,
                closeId, callback,
                AdFailureHandler(
                    this,
                    activity,
                    adContainerView,
                    closeId,
                    callback, 1
                )
            )
        } else {
            requestAd(
                activity,
                adContainerView,
                adKey,
                1,
                closeId,
                callback, AdFailureHandler(
                    this,
                    activity,
                    adContainerView,
                    closeId,
                    callback,
                    0
                )
            )
        }
    }

    /**
     * Returns the empty string unless the application context is an AdsApplication and get(size,
     * index) completes. An UnsatisfiedLinkError from get is printed and swallowed, leaving the
     * empty key.
     */
    fun getAdsKey(context: Context, size: Int, index: Int): String {
        var adsKey = ""
        var filter = true
        var application = context.getApplicationContext()
        if (application is Application) {
            filter = (application is AdsApplication)
            if (filter) {
                try {
                    adsKey = (application as AbstractApplication).get(size, index)
                } catch (error: UnsatisfiedLinkError) {
                    error.printStackTrace()
                }
            }
        }
        return adsKey
    }

    final override fun requestAd(
        activity: GuideActivity,
        view: ViewGroup,
        adUnitId: String, adType: Int,
        closeId: Int,
        callback: AdCallback,
        nextLoadListener: Function2<*, *, *>?
    ) {
        // Only a weak reference to the container reaches the loader, so this coroutine does not
        // hold the view strongly while it waits.
        val weakReference = WeakReference(view)
        // The loader is built on the main dispatcher inside AdScope.scope and is not kept here.
        // nextLoadListener is passed through unchanged.
        AdScope.scope.launch(Dispatchers.Main) {
            NativeAdsLoader(
                adUnitId,
                this@NativeAdPresenter,
                weakReference,
                callback,
                closeId,
                nextLoadListener,
                adType
            )
        }
    }

    final override fun destroyAd(adContainerView: ViewGroup) {
        if (pendingContainers.contains(adContainerView)) {
            pendingContainers.remove(adContainerView)
        }
        // When there is a loaded entry, destroy() runs before the views are removed and before the
        // entry is dropped. A container without an entry keeps its views.
        val presenter = loadedAds.get(adContainerView)
        if (presenter != null) {
            presenter.destroy()
            adContainerView.removeAllViews()
            loadedAds.remove(adContainerView)
        }
    }

    /**
     * Implementations receive the ratio computed in renderAd, which is 0f when no size source
     * gives a value.
     */
    abstract fun getLayoutResId(aspectRatio: Float): Int

    open fun getOrientation(): AdOrientation = AdOrientation.LANDSCAPE

    /**
     * -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height. renderAd applies them to the
     * NativeAdLayout wrapper.
     */
    open fun createLayoutParams(): ViewGroup.LayoutParams =
        ViewGroup.LayoutParams(-1, -2)

    open fun bindNativeAd(
        pendingAd: a42,
        nativeAdView: NativeAdLayout
    ) {
        // A view missing from the inflated layout comes back null, and the matching block below
        // then skips it.
        val headlineTextView =
            nativeAdView.findViewById<TextView>(R.id.ads_headline_text_view)
        val bodyTextView = nativeAdView.findViewById<TextView>(R.id.ads_body_text_view)
        val callToActionButton =
            nativeAdView.findViewById<Button>(R.id.ads_call_to_action_button)
        val advertiserTextView =
            nativeAdView.findViewById<TextView>(R.id.ads_advertiser_text_view)
        val appIconImageView =
            nativeAdView.findViewById<ImageView>(R.id.ads_app_icon_image_view)
        val mediaViewLayout =
            nativeAdView.findViewById<ViewGroup>(R.id.ads_media_view_layout)
        // The views are handed to the layout before the null checks, so missing ones are
        // registered as null.
        nativeAdView.setHeadlineView(headlineTextView)
        nativeAdView.setBodyView(bodyTextView)
        nativeAdView.setCallToActionView(callToActionButton)
        nativeAdView.setIconView(appIconImageView)
        nativeAdView.setAdvertiserView(advertiserTextView)
        if (headlineTextView != null) {
            headlineTextView.setText(pendingAd.d)
            // 0 is View.VISIBLE and 8 is View.GONE, so a null headline hides the view instead of
            // showing empty text. The body, call-to-action and advertiser blocks follow the same
            // rule.
            var visibility = 0
            if (pendingAd.d == null) {
                visibility = 8
            }
            headlineTextView.setVisibility(visibility)
        }
        if (bodyTextView != null) {
            bodyTextView.setText(pendingAd.f)
            var visibility2 = 0
            if (pendingAd.f == null) {
                visibility2 = 8
            }
            bodyTextView.setVisibility(visibility2)
        }
        if (callToActionButton != null) {
            callToActionButton.setText(pendingAd.g)
            var visibility3 = 0
            if (pendingAd.g == null) {
                visibility3 = 8
            }
            callToActionButton.setVisibility(visibility3)
        }
        if (advertiserTextView != null) {
            advertiserTextView.setText(pendingAd.h)
            var visibility4 = 0
            if (pendingAd.h == null) {
                visibility4 = 8
            }
            advertiserTextView.setVisibility(visibility4)
        }
        if (appIconImageView != null) {
            val iconImage = pendingAd.m
            // The icon's value is cast to Drawable. A null icon or null value clears the image and
            // hides the view.
            val iconDrawable = if (iconImage != null) iconImage.value as Drawable? else null
            appIconImageView.setImageDrawable(iconDrawable)
            appIconImageView.setVisibility(if (iconDrawable == null) 8 else 0)
        }
        if (mediaViewLayout != null) {
            // A new AdMediaView fills the media layout with CENTER_CROP. registerAd is called only
            // inside this block, so a layout without the media container never reaches registerAd.
            val mediaView = AdMediaView(mediaViewLayout.getContext())
            mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
            mediaViewLayout.addView(mediaView, ViewGroup.LayoutParams(-1, -1))
            nativeAdView.registerAd(pendingAd, mediaView)
        }
    }

    fun renderAd(
        adContainerView: ViewGroup,
        pendingAd: a42,
        presenter: AdHandle,
        adCloseId: Int,
        callback: AdCallback
    ) {
        // Several sources are tried in order, and the ratio stays 0f when none of them gives a
        // value.
        var aspectRatio = 0f
        val internalNativeAd = (pendingAd.p.a as InternalNativeAd).s
        // A non-zero a.s is used directly; only 0.0f falls through to the other sources.
        if (internalNativeAd.a.s == 0.0f) {
            val mediaContent = internalNativeAd.a.l
            if (mediaContent != null) {
                // mediaContent.h is read while holding the lock on mediaContent.f.
                synchronized(mediaContent.f) { aspectRatio = mediaContent.h }
            } else {
                val image = internalNativeAd.a.j
                // A positive video size takes precedence over the image sizes below
                var hasVideoRatio = false
                if (image != null) {
                    val size = image.e()
                    val videoController = size.c
                    if (videoController > 0) {
                        // For example, b = 1280 and c = 720 give 1280 / 720 ≈ 1.78.
                        aspectRatio = size.b.toFloat() / videoController
                        hasVideoRatio = true
                    }
                }
                if (!hasVideoRatio) {
                    var mainImage = internalNativeAd.a.f
                    aspectRatio = if (mainImage != null) {
                        // Both d and e must differ from -1; for example, d = 600 and e = 300 give
                        // 2.0. Otherwise the ratio is 0.
                        if (mainImage.d != -1 && mainImage.e != -1) (mainImage.d.toFloat() / mainImage.e) else 0.0f
                    } else {
                        0.0f
                    }
                    // If the previous step left 0, the intrinsic size of the drawable in a.f is
                    // tried; for example, 400 by 200 gives 2.0. A -1 in either dimension keeps 0.
                    if (aspectRatio == 0.0f) {
                        val f = internalNativeAd.a.f
                        if (f != null) {
                            val drawable = f.a
                            aspectRatio =
                                if (f != null && drawable != null && drawable.getIntrinsicWidth() != -1 && drawable.getIntrinsicHeight() != -1) {
                                    drawable.getIntrinsicWidth().toFloat() / drawable.getIntrinsicHeight()
                                } else {
                                    0.0f
                                }
                        }
                    }
                }
            }
        } else {
            aspectRatio = internalNativeAd.a.s
        }
        val context = adContainerView.getContext()
        val nativeAdView = NativeAdLayout(context)
        nativeAdView.setBackgroundColor(ResourceColors.get(context, R.color.promotion_native_ads_bg_color))
        nativeAdView.setLayoutParams(createLayoutParams())

        // Inflating with the wrapper as parent but attachToRoot false gives the inflated root
        // layout params from the wrapper. addView then attaches it exactly once.
        nativeAdView.addView(
            LayoutInflater.from(context).inflate(
                getLayoutResId(aspectRatio),
                nativeAdView as ViewGroup,
                false
            )
        )
        val closeButton = nativeAdView.findViewById<ImageView>(R.id.ads_close_image_view)
        // A non-zero adCloseId shows the close button with that image and attaches
        // CloseAdClickListener, while 0 hides it. The ?. calls let layouts without a close view
        // pass.
        if (adCloseId != 0) {
            closeButton?.visibility = 0
            closeButton?.setImageResource(adCloseId)
            closeButton?.setOnClickListener(CloseAdClickListener())
        } else {
            closeButton?.visibility = View.GONE
        }
        bindNativeAd(pendingAd, nativeAdView)
        // Old contents are cleared only after the new view is fully bound. The callback runs only
        // once the view is in the container.
        adContainerView.removeAllViews()
        adContainerView.addView(nativeAdView)
        callback.onResult(presenter)
    }
}
