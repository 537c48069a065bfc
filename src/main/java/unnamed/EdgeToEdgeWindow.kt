package unnamed

import android.app.Activity
import androidx.core.view.WindowCompat

/** The screen draws behind the system bars; its insets listeners keep the controls clear of them. */
fun initializeCoroutineUtils(activity: Activity) {
    WindowCompat.setDecorFitsSystemWindows(activity.window, false)
}
