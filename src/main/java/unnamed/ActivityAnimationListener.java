/*
 * Acts only when an animation ends and only for kind 0, taking the activity's preset line out of
 * layout; start and repeat events do nothing.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.fenvaro.equalizer10.EQActivity;

/** Kind 0: once the preset line has folded up, it is hidden. */
public final class ActivityAnimationListener implements Animation.AnimationListener {
    public final EQActivity activity;
    public final int kind;

    public ActivityAnimationListener(EQActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The line is read at the end, not when the listener is made, and a null line is skipped.
        View line = activity.presetLine;
        if (kind == 0 && line != null) {
            line.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
