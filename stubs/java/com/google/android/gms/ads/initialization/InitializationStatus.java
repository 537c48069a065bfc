package com.google.android.gms.ads.initialization;

/**
 * Stand-in for the Google Mobile Ads SDK's initialization status (the SDK is not served). The app
 * reads nothing from it.
 */
public interface InitializationStatus {
}
