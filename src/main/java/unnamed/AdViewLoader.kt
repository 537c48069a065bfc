/*
 * Resolves an ad key string from the application and places a supplied view into a container,
 * switching to a fallback key when the first key is empty or the container is gone. Subclasses
 * supply the key lookups and ad size. loadAd tries getAdKey first and hands off to
 * loadAdWithFallback, which uses getFallbackKey and is the only path that reports failure through
 * AdCallback. Attaching runs on the main dispatcher of AppCoroutineScope and holds the container
 * only weakly. activeGroups is shared state: the fallback path removes the container from it
 * whenever it reports a failure.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import java.lang.ref.WeakReference
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.fenvaro.android.xmlparser.application.AbstractApplication

abstract class AdViewLoader {

    val extras = LinkedHashMap<String, Any>()

    /**
     * Containers tracked by the loader; the fallback path drops a container from this set before
     * each failure it reports.
     */
    val activeGroups = LinkedHashSet<ViewGroup>()

    companion object {
        @JvmStatic
        fun attachAdView(container: ViewGroup, adView: View, backgroundColor: Int, callback: AdCallback?) {
            container.setBackgroundColor(backgroundColor)
            // Clears earlier content so the container ends up holding only this ad view.
            container.removeAllViews()
            // Centers the view with params matching the container type: centered gravity for
            // FrameLayout and LinearLayout, horizontal centering for RelativeLayout. Any other
            // container gets null here and falls back to the default params of addView.
            val params = when (container) {
                is FrameLayout -> FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .apply { gravity = Gravity.CENTER }
                is LinearLayout -> LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .apply { gravity = Gravity.CENTER }
                is RelativeLayout -> RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .apply { addRule(RelativeLayout.CENTER_HORIZONTAL) }
                else -> null
            }
            if (params != null) container.addView(adView, params) else container.addView(adView)
        }
    }

    abstract fun getAdUnitId(): String

    /**
     * Each key getter returns an ad unit id paired with the view to attach; an empty id makes
     * loadAd move on to the fallback and makes the fallback path fail.
     */
    abstract fun getAdKey(activity: Activity, placeholderView: View): Pair<String, View>

    abstract fun getAdKeyFromAd(activity: Activity, ad: AdInstance): Pair<String, View>

    abstract fun getFallbackKey(activity: Activity, placeholderView: View): Pair<String, View>

    abstract fun getAdSize(activity: Context): AdSize

    /**
     * Builds a request for one unit id whose size list holds only adSize. The other fields start
     * as empty collections, a fresh Bundle, nulls and false. Subclasses may override it.
     */
    open fun createAdRequest(adUnitId: String, adSize: AdSize): AdRequest {
        val sizes = listOf(adSize)
        return AdRequest(
            adUnitId,
            LinkedHashSet(),
            null,
            LinkedHashMap(),
            Bundle(),
            HashSet(),
            HashSet(),
            LinkedHashMap(),
            null,
            adSize,
            sizes,
            null,
            false
        )
    }

    /**
     * Asks the application for a key by keyType and fallbackType. If that key is empty, it asks
     * again with a mapped fallback type: 4328 to 4319, 4329 to 4320, anything else to 4318. For
     * example, fallbackType 4329 with no stored key retries get(keyType, 4320). An
     * UnsatisfiedLinkError counts as an empty result, and an application that is not an
     * AdsApplication yields an empty id.
     */
    fun fetchAdsKey(context: Context, placeholderView: View, keyType: Int, fallbackType: Int): Pair<String, View> {
        var id = ""
        if (context.applicationContext is Application) {
            val application = context.applicationContext as Application
            val key = if (application is AdsApplication) {
                try {
                    (application as AbstractApplication).get(keyType, fallbackType)
                } catch (e: UnsatisfiedLinkError) {
                    e.printStackTrace()
                    ""
                }
            } else ""
            if (TextUtils.isEmpty(key)) {
                // No key for the requested type: retry with its fallback type
                val fb = when (fallbackType) {
                    4328 -> 4319
                    4329 -> 4320
                    else -> 4318
                }
                val app = context.applicationContext as Application
                if (app is AdsApplication) {
                    try {
                        id = (app as AbstractApplication).get(keyType, fb)
                    } catch (e: UnsatisfiedLinkError) {
                        e.printStackTrace()
                    }
                }
            } else {
                id = key
            }
        }
        // The placeholder view comes back unchanged next to whatever id was found, which may be
        // empty.
        return Pair(id, placeholderView)
    }

    // Resolves the ads application; nothing further is done with it.
    fun initApplication(context: Context) {
        val app = context.applicationContext
        if (app is Application) {
            val application = app as? AdsApplication ?: return
        }
    }

    /**
     * Posts the attach step to the main dispatcher. The WeakReference keeps a pending launch from
     * holding the container alive. If the container has been collected by the time the launch
     * runs, onFailure gets a message instead. Only keys.second is attached; keys.first is not read
     * here.
     */
    fun launchAdLoad(
        container: ViewGroup,
        keys: Pair<String, View>,
        backgroundColor: Int,
        callback: AdCallback,
        onFailure: (String) -> Unit
    ) {
        val ref = WeakReference<ViewGroup>(container)
        AppCoroutineScope.scope.launch(Dispatchers.Main) {
            val group = ref.get()
            if (group == null) {
                onFailure("ViewGroup is released")
                return@launch
            }
            attachAdView(group, keys.second, backgroundColor, callback)
        }
    }

    /**
     * This is the last attempt and has no further retry. An empty fallback key, or a released
     * container, removes the container from activeGroups and reports the error through
     * callback.onAdLoadFailed.
     */
    fun loadAdWithFallback(
        activity: Activity,
        container: ViewGroup,
        placeholderView: View,
        backgroundColor: Int,
        callback: AdCallback
    ) {
        val keys = getFallbackKey(activity, placeholderView)
        val adUnitId = keys.first
        val view = keys.second
        if (TextUtils.isEmpty(adUnitId)) {
            initApplication(activity)
            if (activeGroups.contains(container)) activeGroups.remove(container)
            callback.onAdLoadFailed("AdUnitId is empty")
            return
        }
        launchAdLoad(container, keys, backgroundColor, callback) { error ->
            initApplication(activity)
            activeGroups.remove(container)
            callback.onAdLoadFailed(error)
        }
    }

    /**
     * First attempt. An empty key goes straight to the fallback, and so does a released container.
     * The view passed on is the one getAdKey returned, not the original placeholder.
     */
    fun loadAd(
        activity: Activity,
        container: ViewGroup,
        placeholderView: View,
        backgroundColor: Int,
        callback: AdCallback
    ) {
        val pair = getAdKey(activity, placeholderView)
        val adUnitId = pair.first
        val view = pair.second
        if (TextUtils.isEmpty(adUnitId)) {
            initApplication(activity)
            loadAdWithFallback(activity, container, view, backgroundColor, callback)
            return
        }
        // On failure the fallback key is tried
        launchAdLoad(container, pair, backgroundColor, callback) {
            loadAdWithFallback(activity, container, view, backgroundColor, callback)
        }
    }
}
