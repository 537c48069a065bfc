/*
 * Stores and restores equalizer band levels as comma-joined text in shared preferences, keyed by
 * band count.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** Keeps the band levels (dB) in "setting_preference", one key per band count. */
public final class EqBandStore {
    /**
     * Five-band and ten-band levels get separate keys, so switching the band count never mixes
     * them.
     */
    private static String key(int bandCount) {
        return "lib_band_levels_" + bandCount;
    }

    public static void saveBandLevels(Context context, int[] levels) {
        StringBuilder text = new StringBuilder();
        for (int level : levels) {
            // A comma goes before every value but the first, so {3,-2,0} becomes "3,-2,0".
            text.append(text.length() == 0 ? "" : ",").append(level);
        }
        context.getSharedPreferences("setting_preference", Context.MODE_PRIVATE).edit()
                .putString(key(levels.length), text.toString()).apply();
    }

    /** The stored levels for bandCount bands; bands never stored are 0 dB. */
    public static int[] loadBandLevels(Context context, int bandCount) {
        int[] levels = new int[bandCount];
        SharedPreferences prefs = context.getSharedPreferences("setting_preference", Context.MODE_PRIVATE);
        String text = prefs.getString(key(bandCount), "");
        // Splitting an empty string would yield one empty part that parseInt would reject, hence
        // the check.
        String[] parts = text.isEmpty() ? new String[0] : text.split(",");
        for (int i = 0; i < bandCount && i < parts.length; i++) {
            levels[i] = Integer.parseInt(parts[i]);
        }
        return levels;
    }
}
