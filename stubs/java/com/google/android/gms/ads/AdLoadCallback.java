package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads SDK's full-screen ad load callback (the SDK is not served). */
public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
