package unnamed

import android.content.Intent
import android.view.View
import com.fenvaro.equalizer10.EQActivity

/** A long press on the main screen's close button exits: the effects service stops and the screens close. */
class LongClickAction(private val activity: EQActivity) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        activity.sendBroadcast(Intent(PackageActions.getInstance(activity).exitAction()).setPackage(activity.packageName))
        activity.finish()
        return true
    }
}
