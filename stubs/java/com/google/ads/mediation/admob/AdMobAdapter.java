package com.google.ads.mediation.admob;

/**
 * Stand-in for the Google Mobile Ads SDK's AdMob adapter class (the SDK is not served): the app
 * names it as the key of the extras it adds to an ad request.
 */
public final class AdMobAdapter {
    private AdMobAdapter() {
    }
}
