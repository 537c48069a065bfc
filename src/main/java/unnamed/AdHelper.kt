package unnamed

import android.app.Activity
import android.view.View
import com.fenvaro.equalizer10.EQActivity

/**
 * One class for two roles of the main screen, picked by kind. Kind 4 takes the volume keys: it lets
 * go of the screen's volume panel when the screen leaves the front. Kind 10 is the bass-boost knob:
 * its percent is the bass-boost strength in tenths.
 */
class AdHelper(val kind: Int, activity: EQActivity? = null) : KnobListener(activity) {
    /** Hides the screen's volume panel. */
    fun unregister(activity: Activity) {
        activity.findViewById<View>(com.fenvaro.equalizer10.R.id.boost_volume_panel)?.visibility = View.GONE
    }

    override fun onChange(percent: Int) {
        val host = activity ?: return
        host.bassBoostLevel = percent
        withService { it.setBassBoostStrength(percent * 10) }
    }
}
