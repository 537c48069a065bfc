package com.fenvaro.promotion.ads.helper

import unnamed.ConsentCallback
import android.app.Activity
import android.app.Application
import android.util.Log
import android.view.ViewGroup
import android.widget.FrameLayout
import com.fenvaro.promotion.ads.admob.AdmobSource
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.AdCallback
import unnamed.AdKeyProvider
import unnamed.AdRevenueTracker
import unnamed.AdmobManager
import unnamed.AdsConsentCallback
import unnamed.AdsListener
import unnamed.SettingsUtils

/**
 * The app's ads: the consent request, banners through the ad sources, the interstitial and the app
 * open ad. While the user is ad-free none is loaded or shown. One per application.
 */
class AdsHelper private constructor(val application: Application) {

    /** The ad networks in the order they are asked; AdMob is the only one. */
    val adSources = arrayListOf(AdmobSource())

    /** The user's consent for ads, as the consent SDK keeps it. */
    val consentManager: ConsentInformation = UserMessagingPlatform.getConsentInformation(application)

    private var interstitialAd: InterstitialAd? = null
    var isInterstitialLoading = false
        private set
    val isInterstitialLoaded: Boolean
        get() = interstitialAd != null

    private var appOpenAd: AppOpenAd? = null
    var isAppOpenAdLoading = false
        private set

    /** A launch ad (interstitial or app open) is on screen, so no other full-screen ad is shown. */
    var isLaunchAdShowing = false

    /** The main screen's consent request was made (once per process). */
    @JvmField
    var consentRequested = false

    /** The consent flow at start-up has begun. */
    @JvmField
    var started = false

    /** The ads SDK start was asked for by the main screen. */
    @JvmField
    val adsInitStarted = AtomicBoolean(false)

    /**
     * Updates the consent information, then shows the consent form where consent is required. The
     * callback fails when either step fails.
     */
    fun requestConsent(activity: Activity, callback: AdsConsentCallback) {
        consentManager.requestConsentInfoUpdate(activity, ConsentRequestParameters.Builder().build(), {
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { error ->
                if (error != null) callback.onFailure(error.message) else callback.onSuccess()
            }
        }, { error -> callback.onFailure(error.message) })
    }

    fun canRequestAds(activity: Activity): Boolean = consentManager.canRequestAds()

    fun initializeMobileAds() = AdmobManager.initialize(application)

    /** What waits for the end of the consent flow at start-up. */
    @JvmField
    val consentListener = ConsentListener()

    /** The consent flow at start-up is over: the ads SDK starts if consent allows ads. */
    fun complete() {
        if (consentManager.canRequestAds()) initializeMobileAds()
        consentListener.complete()
    }

    /** Holds the callbacks that wait for the consent flow; one attached after its end runs at once. */
    class ConsentListener {
        private val waiting = ArrayList<ConsentCallback>()
        private var completed = false

        fun attach(activity: Activity, callback: ConsentCallback) {
            if (completed) callback.onConsentDone() else waiting.add(callback)
        }

        fun complete() {
            completed = true
            val done = ArrayList(waiting)
            waiting.clear()
            done.forEach { it.onConsentDone() }
        }
    }

    /** A normal banner in the group, from the first ad source. */
    fun showBanner(activity: Activity, viewGroup: ViewGroup) =
        loadBanner(activity, adSources.listIterator(), viewGroup, SLOT_BANNER, "", -1, null)

    /** The banner of the slot in the group, from the next of the sources. */
    fun loadBanner(
        activity: Activity,
        sources: ListIterator<AdmobSource>,
        viewGroup: ViewGroup,
        slot: Int,
        scenario: String,
        flag: Int,
        callback: AdCallback?
    ) {
        if (!sources.hasNext()) return
        val variant = if (slot == SLOT_COLLAPSIBLE_BANNER) KEY_COLLAPSIBLE_BANNER else KEY_BANNER
        sources.next().bannerAdapter.ruleFor(slot)
            .loadAd(activity, slot, viewGroup, scenario, KEY_TYPE, variant, flag, callback)
    }

    /** Drops the banner the group holds or waits for, of every slot and source. */
    fun releaseBanner(viewGroup: ViewGroup) {
        for (source in adSources) {
            val adMap = source.bannerAdapter.adMap
            for (i in 0 until adMap.size()) {
                adMap.valueAt(i).clearAd(viewGroup)
            }
        }
    }

    fun loadInterstitialAd(activity: Activity) {
        if (isInterstitialLoading || interstitialAd != null || SettingsUtils.isAdFree(application)) return
        val adUnitId = adKey(KEY_INTERSTITIAL)
        isInterstitialLoading = true
        InterstitialAd.load(activity, adUnitId, AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: InterstitialAd) {
                isInterstitialLoading = false
                ad.setOnPaidEventListener(OnPaidEventListener { AdRevenueTracker.onAdPaid(adUnitId, "Interstitial", it) })
                interstitialAd = ad
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                isInterstitialLoading = false
                Log.d(TAG, "AdsHelper.interstitial onAdFailedToLoad: ${error.message}")
            }
        })
    }

    /**
     * Shows the loaded interstitial and says whether it did. Without one, one is asked for, for the
     * next time.
     */
    fun showInterstitialAd(activity: Activity): Boolean {
        if (SettingsUtils.isAdFree(application)) return false
        val ad = interstitialAd
        if (ad == null) {
            loadInterstitialAd(activity)
            return false
        }
        interstitialAd = null
        ad.setFullScreenContentCallback(launchAdCallback(null))
        ad.show(activity)
        return true
    }

    /** Loads the app open ad that the launcher and a return to the app show. */
    fun preloadAds() {
        if (isAppOpenAdLoading || appOpenAd != null || SettingsUtils.isAdFree(application)) return
        val adUnitId = adKey(KEY_APP_OPEN)
        isAppOpenAdLoading = true
        AppOpenAd.load(application, adUnitId, AdRequest.Builder().build(), object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(ad: AppOpenAd) {
                isAppOpenAdLoading = false
                ad.setOnPaidEventListener(OnPaidEventListener { AdRevenueTracker.onAdPaid(adUnitId, "AppOpen", it) })
                appOpenAd = ad
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                isAppOpenAdLoading = false
                Log.d(TAG, "AdsHelper.appOpen onAdFailedToLoad: ${error.message}")
            }
        })
    }

    fun isAppOpenAdLoaded(activity: Activity): Boolean = appOpenAd != null

    /** Opens the full-screen host of the loaded app open ad; the activity gets its result. */
    fun showAppOpenAd(activity: Activity) {
        if (appOpenAd == null || SettingsUtils.isAdFree(application)) return
        AppOpenAdsActivity.start(activity)
    }

    /**
     * Back in the app after it was away: the loaded app open ad shows, unless a launch ad does.
     * Without one, one is asked for, for the next return, once consent allows ads.
     */
    fun showAppOpenAdOnReturn(activity: Activity) {
        if (isLaunchAdShowing || activity is AppOpenAdsActivity) return
        if (appOpenAd == null) {
            if (consentManager.canRequestAds()) preloadAds()
            return
        }
        showAppOpenAd(activity)
    }

    /** Shows the loaded app open ad from its host activity. */
    fun obtainAppOpenAds(activity: Activity, container: FrameLayout?, listener: AdsListener) {
        val ad = appOpenAd
        if (ad == null) {
            isLaunchAdShowing = false
            listener.onAdFailedToShow("The app open ad is not loaded.")
            return
        }
        appOpenAd = null
        ad.setFullScreenContentCallback(launchAdCallback(listener))
        ad.show(activity)
    }

    /** Leaving the launcher without going on: the loaded ads are dropped. */
    fun release() {
        interstitialAd = null
        appOpenAd = null
        isLaunchAdShowing = false
    }

    private fun launchAdCallback(listener: AdsListener?) = object : FullScreenContentCallback() {
        override fun onAdDismissedFullScreenContent() {
            isLaunchAdShowing = false
            listener?.onAdDismissedFullScreenContent()
        }

        override fun onAdFailedToShowFullScreenContent(error: AdError) {
            isLaunchAdShowing = false
            listener?.onAdFailedToShow(error.message)
        }

        override fun onAdShowedFullScreenContent() {
            listener?.onAdShowedFullScreenContent()
        }
    }

    private fun adKey(variant: Int): String =
        if (application is AdKeyProvider) application.getAdsKey(KEY_TYPE, variant) else ""

    companion object {
        const val TAG = "PromotionAdmob"

        /** The banner slots: a screen's banner, and the collapsible banner at a screen's bottom. */
        const val SLOT_BANNER = 0
        const val SLOT_COLLAPSIBLE_BANNER = 205

        /**
         * Ad-unit keys are asked of the application by key type and variant (see BannerAdsRule).
         * The first commit names no variant for the interstitial and the app open ad; theirs follow
         * the banner variants.
         */
        const val KEY_TYPE = 4628
        const val KEY_BANNER = 4318
        const val KEY_COLLAPSIBLE_BANNER = 4328
        const val KEY_INTERSTITIAL = 4324
        const val KEY_APP_OPEN = 4325

        @JvmField
        @Volatile
        var instance: AdsHelper? = null

        @JvmStatic
        fun getInstance(application: Application): AdsHelper =
            instance?.takeIf { it.application === application } ?: synchronized(this) {
                instance?.takeIf { it.application === application }
                    ?: AdsHelper(application).also { instance = it }
            }
    }
}
