package unnamed;

import android.content.Context;

/**
 * Saves the chosen theme as the skin engine's skin, which applies it to every open screen at once
 * and is restored when the app starts. The first theme is the app's own resources (no skin).
 */
public final class ThemeStorage {
    public static final String[] SKINS = {"", "ocean", "ruby", "amber", "violet", "gold"};
    /** The skins' resources are built into the app. */
    public static final int STRATEGY_BUILD_IN = 1;

    public static void saveTheme(Context context, int position) {
        SkinManager.instance.applySkin(STRATEGY_BUILD_IN, SKINS[position]);
    }
}
