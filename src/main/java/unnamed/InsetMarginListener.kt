/*
 * Sets a ConstraintLayout child's bottom or top margin from the window insets each time they are
 * applied, and returns the insets unconsumed so other views still receive them.
 */
package unnamed

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

import com.fenvaro.equalizer10.ProPromptActivity

/**
 * Adds a window inset plus 16dp to the view's bottom margin (edge 0) or top margin (other edges).
 */
class InsetMarginListener(
    private val activity: ProPromptActivity,
    private val edge: Int,
) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(
        view: View,
        windowInsets: WindowInsetsCompat,
    ): WindowInsetsCompat {
        // 16dp is converted with the display density and truncated to whole pixels; e.g. at
        // density 2.75 it adds 44px to the inset.
        when (edge) {
            // Type mask 2 is navigation bars and 7 below is all system bars; the view's layout
            // params must be ConstraintLayout.LayoutParams or the cast throws.
            0 -> {
                (view.layoutParams as ConstraintLayout.LayoutParams).bottomMargin =
                    windowInsets.getInsets(2).bottom + (16 * activity.resources.displayMetrics.density).toInt()
                return windowInsets
            }
            else -> {
                (view.layoutParams as ConstraintLayout.LayoutParams).topMargin =
                    windowInsets.getInsets(7).top + (16 * activity.resources.displayMetrics.density).toInt()
                return windowInsets
            }
        }
    }
}
