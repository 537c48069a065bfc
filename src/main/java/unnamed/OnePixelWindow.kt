package unnamed

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.Gravity

/** Pins the activity's window to the top-left corner and shrinks it to one pixel. */
fun Activity.shrinkToOnePixel() {
    window.setGravity(Gravity.START or Gravity.TOP)
    val params = window.attributes
    params.x = 0
    params.y = 0
    params.height = 1
    params.width = 1
    window.attributes = params
}

/**
 * Keeps a one-pixel activity open while the screen is off, which keeps its process in the
 * foreground; the screen coming back on, or the user unlocking, closes it.
 */
class ScreenOnCloser(private val activity: Activity) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        activity.finish()
    }

    fun register() {
        val filter = IntentFilter(Intent.ACTION_SCREEN_ON)
        filter.addAction(Intent.ACTION_USER_PRESENT)
        ReceiverCompat.register(activity, this, filter)
    }
}
