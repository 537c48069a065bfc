package unnamed;

import android.app.Activity;
import android.preference.PreferenceManager;

public final class ThemeHelper {
    /** Gives a screen the saved theme ("theme_position"); the screens call it before super.onCreate. */
    public static void applyTheme(Activity activity) {
        ThemeSettings.applyTheme(activity, PreferenceManager.getDefaultSharedPreferences(activity).getInt("theme_position", 0));
    }
}
