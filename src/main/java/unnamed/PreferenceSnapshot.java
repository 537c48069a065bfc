package unnamed;

import android.content.SharedPreferences;

import java.util.Set;

public final class PreferenceSnapshot {
    public final SharedPreferences preferences;
    public final Set keys;

    public PreferenceSnapshot(SharedPreferences prefs, Set keys) {
        // Only prefs goes through kq1.g; keys is stored as given.
        kq1.g(prefs, "prefs");
        this.preferences = prefs;
        this.keys = keys;
    }
}
