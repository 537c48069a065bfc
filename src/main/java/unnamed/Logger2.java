/*
 * Writes debug, info and error messages to the Android log under one tag; record logs the
 * throwable with its stack trace.
 */
package unnamed;

import android.util.Log;

/** The app's log. */
public final class Logger2 {
    private static final String TAG = "Equalizer";

    private Logger2() {
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void i(String message) {
        Log.i(TAG, message);
    }

    public static void record(Throwable throwable) {
        Log.e(TAG, "caught", throwable);
    }
}
