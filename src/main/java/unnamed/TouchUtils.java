/*
 * Hit-tests a raw touch against a view's rectangle in screen coordinates.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

public final class TouchUtils {
    /** Whether the touch lands inside the view's bounds on screen. */
    public static boolean isTouchInside(View view, MotionEvent event) {
        // A missing view counts as outside.
        if (view == null) {
            return false;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        float x = event.getRawX();
        float y = event.getRawY();
        // The edges are inclusive: a view at screen x 100 with width 50 accepts any x from 100 to
        // 150.
        return x >= location[0] && x <= location[0] + view.getWidth()
                && y >= location[1] && y <= location[1] + view.getHeight();
    }
}
