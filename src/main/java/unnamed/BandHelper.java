package unnamed;

import android.view.WindowManager;

public final class BandHelper {
    /** Lets the window draw into the display cut-out on the short edges (API 28 and above). */
    public static void setDisplayCutoutMode(WindowManager.LayoutParams params) {
        params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }
}
