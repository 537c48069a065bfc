package unnamed;

import android.content.Context;

/** The app's identity as the visualizer library sees it. */
public final class AppInfo {
    private AppInfo() {
    }

    /** The prefix the app's own names start with: its package name. */
    public static String getAppPrefix(Context context) {
        return context.getPackageName();
    }
}
