package unnamed

import android.util.SparseArray
import com.fenvaro.promotion.ads.admob.AdmobBannerAds
import com.fenvaro.promotion.ads.admob.AdmobCollapsibleBannerAds
import com.fenvaro.promotion.ads.helper.AdsHelper

/** An ad source's banners: one rule per banner slot, made when the slot first asks for a banner. */
class BannerAdAdapter {
    val adMap = SparseArray<BannerAdsRule>()

    fun ruleFor(slot: Int): BannerAdsRule = adMap.get(slot)
        ?: (if (slot == AdsHelper.SLOT_COLLAPSIBLE_BANNER) AdmobCollapsibleBannerAds() else AdmobBannerAds())
            .also { adMap.put(slot, it) }
}
