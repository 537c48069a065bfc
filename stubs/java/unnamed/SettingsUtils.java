/*
 * TEMPORARY (branch marquee): the members the edge-lighting screen calls on the ads layer, which the
 * ads helper writes (branch ads). Drop this file when that lands.
 */
package unnamed;

import android.content.Context;

public final class SettingsUtils {
    public static boolean isAdFree(Context context) {
        return BillingUtils.isPremium(context);
    }
}
