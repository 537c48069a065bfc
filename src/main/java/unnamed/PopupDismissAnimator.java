package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.PopupWindow;

import com.fenvaro.equalizer10.EQActivity;

/**
 * PopupDismissAnimator is a custom implementation of {@link PopupWindow.OnDismissListener}
 * that animates the equalizer presets popup when dismissed.
 * <p>
 * When the popup is dismissed, this class builds a vertical scale-down animation
 * (ScaleAnimation) and posts it to the preset view.
 */
public final class PopupDismissAnimator implements PopupWindow.OnDismissListener {
    public final EQActivity activity;

    public PopupDismissAnimator(EQActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        // Y scales from 1 to 0 while X stays 1, pivoting on the horizontal centre and top edge, so
        // the view collapses upward.
        Animation scaleAnim = new ScaleAnimation(
                1.0f, 1.0f, 1.0f, 0.0f
                , Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        scaleAnim.setDuration(50);
        scaleAnim.setAnimationListener(new ActivityAnimationListener(activity, 0));
        View view = activity.presetLine;
        // presetLine may be null; then nothing is posted and the animation listener never runs.
        if (view != null) {
            view.post(new IndexedRunnable(activity, 11, scaleAnim));
        }
    }
}
