package unnamed

import android.view.View
import android.view.animation.Animation
import android.widget.HorizontalScrollView
import com.fenvaro.equalizer10.EQActivity

/** Once the bands are shifted for a right-to-left layout, the scroll view starts at their right end. */
class AnimationListener(private val scrollView: HorizontalScrollView, private val activity: EQActivity) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {
    }

    override fun onAnimationEnd(animation: Animation) {
        scrollView.fullScroll(View.FOCUS_RIGHT)
    }

    override fun onAnimationRepeat(animation: Animation) {
    }
}
