package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Default cut-out sizes (dp) and positions (px) for this device, taken from its status bar, which
 * is as tall as the cut-out it holds: the punch hole sits in the middle of it, at the top centre.
 */
public final class DeviceDimensions {
    private static int statusBarPx(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        int px = id != 0 ? res.getDimensionPixelSize(id) : 0;
        return px > 0 ? px : Math.round(24 * res.getDisplayMetrics().density);
    }

    /** The depth of a water drop or notch, in dp. */
    public static int notchHeight(Context context) {
        return Math.round(statusBarPx(context) / context.getResources().getDisplayMetrics().density);
    }

    /** The diameter of a round punch hole, in dp. */
    public static int holeSize(Context context) {
        return Math.max(8, notchHeight(context) / 2);
    }

    public static float holeX(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels / 2f;
    }

    public static float holeY(Context context) {
        return statusBarPx(context) / 2f;
    }

    /** The height of a capsule punch hole, in dp. */
    public static int capsuleHeight(Context context) {
        return holeSize(context);
    }

    public static float capsuleX(Context context) {
        return holeX(context);
    }

    public static float capsuleY(Context context) {
        return holeY(context);
    }
}
