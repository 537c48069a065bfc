/*
 * Builds and starts the load of one banner ad into an AdView, but only after the ads setup reports
 * ready. It reads the token and view from bannerHolder, turns the token into a request through
 * adHelper, and gives BannerLoadCallback the position, size and callback for when the load
 * finishes.
 */
package unnamed

import ads_mobile_sdk.a83
import ads_mobile_sdk.ap
import ads_mobile_sdk.fj0
import ads_mobile_sdk.jo1
import ads_mobile_sdk.km
import ads_mobile_sdk.l6
import ads_mobile_sdk.sg0
import ads_mobile_sdk.sy3
import ads_mobile_sdk.z01
import android.util.Log
import android.view.ViewGroup
import com.fenvaro.equalizer10.EQActivity
import com.google.android.libraries.ads.mobile.sdk.banner.AdView
import java.lang.ref.WeakReference

class BannerAdLoader(
    private val bannerHolder: ValuePair,
    private val adHelper: AdViewLoader,
    private val container: ViewGroup,
    private val activityRef: WeakReference<EQActivity>,
    private val position: Int,
    private val adSize: BannerSize,
    private val callback: SuspendBlock,
) {

    private val TAG = "PromotionAdmob"
    suspend fun load() {
        // Suspends on AdDispatchers.loading until awaitAdsReady returns, so no request is built
        // before the ads setup is done.
        runOn(AdDispatchers.loading) {
            awaitAdsReady()
        }
        Log.d(TAG, "BannerAdsRule.loadBanner:")
        // bannerHolder must hold the token as first and the AdView as second; any other types
        // throw ClassCastException here.
        val bannerAd = bannerHolder.second as AdView
        val adToken = bannerHolder.first as String
        val container = this.container

        val context = container.context
        val qualityConfig = adHelper.resolveConfig(context)
        val adRequest = adHelper.buildAdRequest(adToken, qualityConfig)

        val bannerCallback = BannerLoadCallback(
            adHelper = adHelper,
            activityRef = activityRef,
            bannerAd = bannerAd,
            position = position,
            adSize = adSize,
            adToken = adToken,
            callback = callback,
        )
        bannerAd.a()
        val bannerAdFormatConfiguration = km(bannerCallback, bannerAd)

        val adsLoader = (z01.a() as sg0).E3.get() as jo1
        val collectorConfiguration =
            (z01.a() as sg0).c
        val requestConfiguration = fj0(
            collectorConfiguration,
            1,
        ).apply {
            // Marks the request as a banner and puts the same adRequest into each of b, c, g and
            // h.
            d = a83.BANNER
            b = adRequest
            c = adRequest
            g = adRequest
            h = adRequest
            b(false)
            a(false)
        }.a_4()

        val ad = ap(
            requestConfiguration,
            bannerAdFormatConfiguration,
            bannerAd,
            null,
            0,
        )

        // Starts the load on the loader's own scope; the returned job is not kept.
        val loadTask = l6(adsLoader, ad, null)
        sy3.a(
            adsLoader.b,
            null,
            loadTask,
            3,
        )
        // Runs right after the load is started and sets the view's component from the
        // configuration built above; the casts throw if the provider gives another type.
        bannerAd.c = (requestConfiguration.i as InstanceProvider).get() as BannerAdComponent
    }
}
