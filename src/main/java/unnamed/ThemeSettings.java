package unnamed;

import android.app.Activity;

public final class ThemeSettings {
    /** Gives the activity the theme at position; run before its views are made. */
    public static void applyTheme(Activity activity, int position) {
        activity.setTheme(ThemeColors.styles[position]);
    }
}
