package unnamed

import android.app.Activity
import java.lang.ref.WeakReference

/** The main screen that is open, held weakly. */
object SharedState {
    @JvmStatic
    var current: WeakReference<Activity>? = null

    @JvmStatic
    fun attach(activity: Activity) {
        current = WeakReference(activity)
    }
}
