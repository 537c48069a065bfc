package unnamed

import android.preference.PreferenceManager
import com.fenvaro.equalizer10.EQActivity

/** Work posted for the main screen; kind 1 counts this start of the app ("start_dialog_times"). */
class ActivityRunnable(private val activity: EQActivity, val kind: Int) : Runnable {
    override fun run() {
        if (kind == 1) {
            val prefs = PreferenceManager.getDefaultSharedPreferences(activity)
            SettingsUtils.startDialogTimes = prefs.getInt("start_dialog_times", 0) + 1
            prefs.edit().putInt("start_dialog_times", SettingsUtils.startDialogTimes).apply()
        }
    }
}
