package unnamed;

import android.content.Context;

/** Whether the user has accepted the terms of service, which the launcher asks once. */
public final class TermsPrefs {
    private static final String PREFS = "promotion_terms_of_service";
    private static final String KEY_ACCEPTED = "terms_accepted";

    private TermsPrefs() {
    }

    public static void acceptTerms(Context context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_ACCEPTED, true).apply();
    }

    public static boolean shouldShowTerms(Context context) {
        return !context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_ACCEPTED, false);
    }
}
