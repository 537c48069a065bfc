package com.fenvaro.promotion.ads.admob

import android.content.Context
import com.google.android.gms.ads.AdSize
import unnamed.BannerAdsRule

/** The standard AdMob banner of a screen's banner slot. */
class AdmobBannerAds : BannerAdsRule() {
    override fun resolveAdSize(context: Context, flag: Int): AdSize = AdSize.BANNER
}
