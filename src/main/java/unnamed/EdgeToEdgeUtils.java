package unnamed;

import android.view.Window;

import androidx.annotation.RequiresApi;

/**
 * API 29 window setup of the edge-to-edge screens: the system draws no contrast scrim behind the
 * status and navigation bars, so the screen's own colours show there.
 */
@RequiresApi(29)
public final class EdgeToEdgeUtils {
    public static void disableStatusBarContrast(Window window) {
        window.setStatusBarContrastEnforced(false);
    }

    public static void disableNavigationBarContrast(Window window) {
        window.setNavigationBarContrastEnforced(false);
    }
}
