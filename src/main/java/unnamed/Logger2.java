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
}
