package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Part of the Google Mobile Ads SDK stand-in (the SDK is not served), no class of the SDK: this
 * stand-in has no ad server, so every load ends here with "no fill", told on the main thread as the
 * SDK tells its results.
 */
public final class NoFill {
    private NoFill() {
    }

    public static void post(final Callback callback) {
        new Handler(Looper.getMainLooper()).post(() ->
                callback.onFailed(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads")));
    }

    public interface Callback {
        void onFailed(LoadAdError error);
    }
}
