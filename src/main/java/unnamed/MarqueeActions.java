/*
 * Builds the action strings of the edge-light service's broadcasts by adding a fixed suffix to the
 * package name. A sender and a receiver that call the same method get the same string.
 */
package unnamed;

import android.content.Context;

/** The broadcast actions of the floating edge-light service, named after the app's package. */
public final class MarqueeActions {
    public static String getStopAction(Context context) {
        return context.getPackageName() + ".marquee_stop";
    }

    public static String getSwitchFloatingAction(Context context) {
        return context.getPackageName() + ".marquee_switch_floating";
    }

    public static String getRefreshAction(Context context) {
        return context.getPackageName() + ".marquee_refresh";
    }

    public static String getForegroundAction(Context context) {
        return context.getPackageName() + ".marquee_start_foreground";
    }
}
