package com.fenvaro.promotion.ads.admob

import unnamed.BannerAdAdapter

/** AdMob as an ad source: its adapter for each ad format it serves (banners only). */
class AdmobSource {
    val bannerAdapter = BannerAdAdapter()

    fun getAdapter(type: Int): Any? = if (type == TYPE_BANNER) bannerAdapter else null

    companion object {
        const val TYPE_BANNER = 2
    }
}
