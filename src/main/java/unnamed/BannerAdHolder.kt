package unnamed

import com.google.android.gms.ads.AdView

/** A loaded banner in its container; its key tells two holders of the same view apart. */
class BannerAdHolder(val adView: AdView) : FeatureFacade {
    fun getKey(): Any = adView

    override fun release() {
        adView.destroy()
    }
}
