package com.fenvaro.promotion.ads.admob

import android.content.Context
import android.os.Bundle
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import java.util.UUID
import unnamed.BannerAdsRule

/**
 * The collapsible AdMob banner at the bottom of a screen: full width, and asked for as collapsible
 * from the bottom, each request under its own id.
 */
class AdmobCollapsibleBannerAds : BannerAdsRule() {
    override fun resolveAdSize(context: Context, flag: Int): AdSize {
        val displayMetrics = context.resources.displayMetrics
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
            context,
            (displayMetrics.widthPixels / displayMetrics.density).toInt()
        )
    }

    override fun buildAdRequest(): AdRequest {
        val bundle = Bundle()
        bundle.putString("collapsible", "bottom")
        bundle.putString("collapsible_request_id", UUID.randomUUID().toString())
        return AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter::class.java, bundle).build()
    }
}
