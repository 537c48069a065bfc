package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** The edge light's switches, kept in "setting_preference" beside its other settings. */
public final class MarqueePrefs {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("setting_preference", Context.MODE_PRIVATE);
    }

    /** The edge light's main switch. */
    public static boolean isMarqueeEnabled(Context context) {
        return prefs(context).getBoolean("marquee_enable", false);
    }

    /** Whether the edge light is shown over other apps (the floating window). */
    public static boolean isFloatingEnabled(Context context) {
        return prefs(context).getBoolean("marquee_floating_enable", false);
    }

    public static void setFloatingEnabled(Context context, boolean enabled) {
        prefs(context).edit().putBoolean("marquee_floating_enable", enabled).apply();
    }

    public static void setFloatingMode(Context context, int mode) {
        prefs(context).edit().putInt("marquee_floating_mode", mode).apply();
    }

    /** The punch hole's shape: 0 circle, 1 capsule. */
    public static int getHoleType(Context context) {
        return prefs(context).getInt("marquee_hole_type", 0);
    }

    public static void setHoleType(Context context, int type) {
        prefs(context).edit().putInt("marquee_hole_type", type).apply();
    }

    /** The screen's cut-out: 0 none, 1 water drop, 2 notch, 3 punch hole. */
    public static int getScreenType(Context context) {
        return prefs(context).getInt("marquee_screen_type", 0);
    }

    public static void setScreenType(Context context, int type) {
        prefs(context).edit().putInt("marquee_screen_type", type).apply();
    }

    public static void setBackDialogCount(Context context, int count) {
        prefs(context).edit().putInt("marquee_show_back_dialog_count", count).apply();
    }
}
