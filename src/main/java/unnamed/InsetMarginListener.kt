package unnamed

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

import com.fenvaro.equalizer10.ProPromptActivity

/**
 * Adds a window inset plus 16dp to the view's bottom margin (edge 0) or top margin (other edges).
 */
class InsetMarginListener(
    private val activity: ProPromptActivity,
    private val edge: Int,
) : ns2 {
    /**
     * The margin is overwritten, not added to, so repeated inset dispatches do not stack. The view
     * must sit in a ConstraintLayout, or the cast fails.
     */
    override fun onApplyWindowInsets(
        view: View,
        windowInsets: fl4,
    ): fl4 {
        when (edge) {
            0 -> {
                (view.layoutParams as ConstraintLayout.LayoutParams).bottomMargin =
                    windowInsets.a.f(2).d + (16 * activity.resources.displayMetrics.density).toInt()
                return windowInsets
            }
            else -> {
                (view.layoutParams as ConstraintLayout.LayoutParams).topMargin =
                    windowInsets.a.f(7).b + (16 * activity.resources.displayMetrics.density).toInt()
                return windowInsets
            }
        }
    }
}
