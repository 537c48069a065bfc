/*
 * TEMPORARY (branch marquee): the members the edge-lighting screen calls on the ads layer, which the
 * ads helper writes (branch ads). Drop this file when that lands.
 */
package unnamed;

import android.content.Context;

public final class BillingUtils {
    /** Unpaid, as the billing stand-in answers. */
    public static boolean isPremium(Context context) {
        return false;
    }
}
