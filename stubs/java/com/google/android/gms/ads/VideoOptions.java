package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads SDK's video options (the SDK is not served). */
public final class VideoOptions {
    VideoOptions() {
    }

    public static final class Builder {
        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
