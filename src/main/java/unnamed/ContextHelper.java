package unnamed;

import android.content.Context;

/** Context helpers for the visualizer library. */
public final class ContextHelper {
    private ContextHelper() {
    }

    public static Context getAppContext(Context context) {
        return context.getApplicationContext();
    }
}
