package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Part of the consent SDK stand-in (the User Messaging Platform SDK is not served): the main
 * thread, where the SDK tells its results and where its callers must be.
 */
public final class MainThread {
    public static final Handler handler = new Handler(Looper.getMainLooper());

    private MainThread() {
    }

    public static void checkMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Must be called from the main thread.");
        }
    }
}
