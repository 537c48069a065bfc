package unnamed

import android.view.View
import com.fenvaro.equalizer10.EQActivity

/**
 * The main screen's content changed size (kind 1): the right-to-left shift of the bands is measured
 * by the scroll view's width, so it is made again.
 */
class LayoutChangeAction(val kind: Int, private val activity: EQActivity) : View.OnLayoutChangeListener {
    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        if (right - left != oldRight - oldLeft) {
            activity.animateEqViewIfRtl()
        }
    }
}
