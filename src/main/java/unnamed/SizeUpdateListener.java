/*
 * Drives a view's layout size from an integer ValueAnimator, one frame at a time.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/** Sets the animated value as the view's layout width (dimension 0) or height (dimension 1). */
public final class SizeUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final View view;
    public final int dimension;
    public final ViewGroup.LayoutParams layoutParams;

    public SizeUpdateListener(View view, int dimension, ViewGroup.LayoutParams layoutParams) {
        this.view = view;
        this.dimension = dimension;
        this.layoutParams = layoutParams;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast requires an animator that yields Integer values, such as one from ofInt.
        int value = (Integer) animation.getAnimatedValue();
        // Any dimension other than 0 sets the height.
        if (dimension == 0) {
            layoutParams.width = value;
        } else {
            layoutParams.height = value;
        }
        // Setting the field alone does not trigger a new layout; setLayoutParams requests one.
        view.setLayoutParams(layoutParams);
    }
}
