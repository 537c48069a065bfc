/*
 * Acts as a view's insets listener that removes itself on the first dispatch. It reads the
 * display's top-left and bottom-left corner radii and sets the outer and inner radius bars to them
 * in dp. It then hands the insets on to the view's own handling.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;
import android.view.RoundedCorner;
import android.view.View;
import android.view.WindowInsets;

import com.fenvaro.marquee.ui.MarqueeSettings3Activity;

/**
 * On the first visit to the edge-lighting screen (Android 12+, which reports the display's rounded
 * corners), sets the border's corner radii to the screen's own, once.
 */
public final class WindowInsetsHandler implements View.OnApplyWindowInsetsListener {
    private final MarqueeSettings3Activity activity;

    public WindowInsetsHandler(Activity activity) {
        this.activity = (MarqueeSettings3Activity) activity;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        // Removing the listener first limits the change to one dispatch, so later inset passes
        // never overwrite radii that the user has changed.
        view.setOnApplyWindowInsetsListener(null);
        if (Build.VERSION.SDK_INT >= 31) {
            float density = view.getResources().getDisplayMetrics().density;
            RoundedCorner top = insets.getRoundedCorner(RoundedCorner.POSITION_TOP_LEFT);
            RoundedCorner bottom = insets.getRoundedCorner(RoundedCorner.POSITION_BOTTOM_LEFT);
            if (top != null) {
                // Converts pixels to dp before setting the bar: 88 px at density 2.75 gives
                // progress 32.
                activity.radianOutSeekBar.setProgress(Math.round(top.getRadius() / density));
            }
            // The inner bar keeps its value while linkOuterRadians is set.
            if (bottom != null && !activity.linkOuterRadians) {
                activity.radianSeekBar.setProgress(Math.round(bottom.getRadius() / density));
            }
        }
        // Still applies the view's default inset handling, so its padding and children see the
        // insets as usual.
        return view.onApplyWindowInsets(insets);
    }
}
