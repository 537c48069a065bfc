package unnamed

import android.app.Activity
import android.view.animation.CycleInterpolator
import android.view.animation.TranslateAnimation
import android.widget.ImageView

object EqUtils {
    /** Centre frequencies of the ten bands. */
    @JvmField
    val bandLabels = arrayOf("31", "62", "125", "250", "500", "1K", "2K", "4K", "8K", "16K")

    /** Centre frequencies of the five bands. */
    @JvmField
    val bandLabelsShort = arrayOf("60", "230", "910", "3.6K", "14K")

    /** With the EQ off, a touch on the bands shakes the on/off button to show where to turn it on. */
    fun hintEqDisabled(activity: Activity, button: ImageView?) {
        if (activity.isFinishing || button == null) return
        val shake = TranslateAnimation(0f, button.width / 8f, 0f, 0f)
        shake.duration = 400L
        shake.interpolator = CycleInterpolator(3f)
        button.startAnimation(shake)
    }
}
