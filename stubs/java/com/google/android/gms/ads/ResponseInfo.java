package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK's response info (the SDK is not served). No ad is ever
 * served here, so none is ever made.
 */
public final class ResponseInfo {
    private ResponseInfo() {
    }
}
