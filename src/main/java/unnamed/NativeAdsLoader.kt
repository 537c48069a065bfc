/*
 * Prepares ad loading off the main thread, then builds a native-only ad request and dispatches it.
 * The request uses the host's orientation and places AdChoices at the top right.
 */
package unnamed

import android.app.Activity
import android.os.Bundle
import android.util.Log
import java.lang.ref.WeakReference
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import kotlinx.coroutines.withContext

suspend fun loadNativeAds(adUnitId: String, host: NativeAdPresenter, activityRef: WeakReference<Activity>, callback: AdRequestCallback, position: Int, onLoaded: (List<UnifiedNativeAd>, SizeData) -> Unit, maxAttempts: Int) {
    withContext(AdDispatchers.io) {
        // withContext suspends until prepareAdRequest finishes, so the request is only built after
        // preparation.
        prepareAdRequest()
    }
    Log.d("PromotionAdmob", "NativeAdsRule.loadNativeAds:")
    val adFormats = listOf(AdFormat.NATIVE)
    val request = NativeAdRequest(
        adUnitId,
        LinkedHashSet(),
        null,
        LinkedHashMap(),
        Bundle(),
        HashSet(),
        HashSet(),
        LinkedHashMap(),
        null,
        adFormats.toList(),
        emptyList(),
        false,
        host.orientation,
        AdChoicesPlacement.TOP_RIGHT,
        AdViewOptions(true, false, false, 2),
        null,
        false,
        false,
        null,
        emptyList(),
        false,
        false
    )
    // The activity goes in as the caller's WeakReference, not a strong reference. Position,
    // onLoaded and maxAttempts go to the callback.
    AdRequestDispatcher.dispatch(request, AdRequestCallback(activityRef, callback, host, position, adUnitId, onLoaded, maxAttempts))
}
