package unnamed

import android.view.View

/** A banner view with the ad-unit key it loads (empty when there is none). */
data class AdPair(val adUnitId: String, val adView: View)
