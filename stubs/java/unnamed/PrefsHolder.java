package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** Stand-in for the skin library's preference store (skin-support is not served). */
public final class PrefsHolder {
    public static volatile PrefsHolder instance;

    public final SharedPreferences prefs;

    public PrefsHolder(Context context, int mode) {
        prefs = context.getSharedPreferences("skin-meta-data", mode);
    }
}
