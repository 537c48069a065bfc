package unnamed

import android.content.Context

/** Saves the loudness boost level that the panel's bar was left at. */
class GestureOverlayProgressSyncTask(private val context: Context?, private val progress: Int) {
    fun execute() {
        val ctx = context ?: return
        ctx.getSharedPreferences("setting_preference", Context.MODE_PRIVATE).edit()
            .putInt(PackageActions.getInstance(ctx).volumeLevelKey(), progress).apply()
    }
}
