package unnamed;

import android.content.SharedPreferences;

import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class PreferenceSnapshot {
    public final SharedPreferences preferences;
    public final Set keys;

    public PreferenceSnapshot(SharedPreferences prefs, Set keys) {
        // Only prefs goes through Intrinsics.checkNotNullParameter; keys is stored as given.
        Intrinsics.checkNotNullParameter(prefs, "prefs");
        this.preferences = prefs;
        this.keys = keys;
    }
}
