package unnamed

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/** The panel's margins above (kind 0) and below (kind 1) its card: a touch there closes it. */
class TouchListener(private val view: BoostVolumeView, private val kind: Int) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        view.visibility = View.GONE
        view.autoHideTask?.let { view.hideHandler?.removeCallbacks(it) }
        return true
    }
}
