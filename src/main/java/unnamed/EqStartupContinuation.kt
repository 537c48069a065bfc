/*
 * Starts the equalizer service. It loads three effect settings from "setting_preference" into the
 * audio controller while the controller is disabled, then registers broadcast receivers, using the
 * exported variant on API 33 and later. Only after that does it enable the controller, apply the
 * stored gain and report its status. The notification and widgets are refreshed on the main
 * thread, and the function ends by broadcasting a bind request.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import com.fenvaro.baseeffect.receiver.BaseMusicReceiver
import com.fenvaro.equalizer10.service.EQService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun EQService.runEqStartup() {
    val audioController = eqAudioEffect

    // Missing keys fall back to 500, 500 and 0; the stored preset is an Int narrowed to Short.
    audioController.bassBoostStrength = audioController.context.getSharedPreferences("setting_preference", Context.MODE_PRIVATE)
        .getInt("lib_bass_boost", 500)
    audioController.virtualizerStrength = audioController.context.getSharedPreferences("setting_preference", Context.MODE_PRIVATE)
        .getInt("lib_virtualizer", 500)
    audioController.presetIndex = audioController.context.getSharedPreferences("setting_preference", Context.MODE_PRIVATE)
        .getInt("lib_preset_reverb", 0).toShort()
    // The settings are refreshed while the controller is disabled; it is enabled only after all
    // receivers are registered.
    audioController.refreshSettings()
    audioController.setEnabled(false)

    val mgr = mainReceiver
    val info = eqSongInfo

    val filter = IntentFilter()
    filter.addAction(packageName + "net.fenvaro.eq.receive.action")
    filter.addAction("ask.com.kuxun.equalizer.eq.status")
    // A null dataReceiver is skipped. Registration errors are printed, not propagated, so startup
    // continues.
    val startReceiver = info.dataReceiver
    if (startReceiver != null) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                ReceiverCompat.registerExported(this, startReceiver, filter)
            } else {
                registerReceiver(startReceiver, filter)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Below API 26 none of the receivers in this block are registered.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        @Suppress("UNCHECKED_CAST")
        val receivers = mgr.receivers as Array<BaseMusicReceiver>
        val len = receivers.size
        // Only the last 13 receivers are registered here, each with its own group of actions.
        for (idx in len - 13 until len) {
            // With 20 receivers, indices 7 through 19 are registered. actionGroups[idx] supplies
            // the actions for receivers[idx], so both arrays must stay index-aligned.
            val f = IntentFilter()
            @Suppress("UNCHECKED_CAST")
            val actionGroups = mgr.actionGroups as Array<Any?>
            val actions = actionGroups[idx] as Array<*>
            for (a in actions) {
                f.addAction(a as String)
            }
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    ReceiverCompat.registerExported(this, receivers[idx], f)
                } else {
                    registerReceiver(receivers[idx], f)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        val ff = IntentFilter()
        val musicActions = MusicReceiverRegistry.ANDROID_ACTIONS
        // Only the first three entries of ANDROID_ACTIONS go into this filter.
        for (i in 0 until 3) {
            ff.addAction(musicActions[i])
        }
        try {
            val sdk = Build.VERSION.SDK_INT
            val songReceiver = mgr.androidReceiver
            if (sdk >= Build.VERSION_CODES.TIRAMISU) {
                ReceiverCompat.registerExported(this, songReceiver, ff)
            } else {
                registerReceiver(songReceiver, ff)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    audioController.setActive(true)
    audioController.setEnabled(true)

    val isTrue = this.isEffectEnabled()
    // The gain is read under a key supplied by PackageActions, defaulting to 1000, and passed with
    // the current effect flag.
    audioController.applyGain(
        0,
        getSharedPreferences("setting_preference", Context.MODE_PRIVATE).getInt(PackageActions.getInstance(this).volumeLevelKey(), 1000),
        isTrue
    )
    PlayerStatusBridge.getInstance().sendStatus(this, isEffectEnabled())

    // Only the notification and widget refresh is switched to the main thread; the other steps
    // run in the caller's context.
    withContext(Dispatchers.Main) {
        notifyUiUpdated()
        updateWidgets()
    }

    // Fails early when the slave manager has not been set up yet.
    slaveManager

    // Carries this service's package and canonical class name, with "bind" set to true and
    // "initiative" to false.
    val bindIntent = Intent(Intent("fenvaro_eq_ask_music_bind_eq_service"))
    bindIntent.putExtra("component_pkg", packageName)
    bindIntent.putExtra("component_cls", this.javaClass.canonicalName)
    bindIntent.putExtra("bind", true)
    bindIntent.putExtra("initiative", false)

    try {
        // A failed broadcast is only printed, so the function still returns normally.
        sendBroadcast(bindIntent)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
