package unnamed

import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import com.fenvaro.baseeffect.receiver.AndroidMusicReceiver
import com.fenvaro.equalizer10.service.EQService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun EQService.runEqStartup() {
    val audioController = eqAudioEffect

    audioController.bassBoost = audioController.context.getSharedPreferences("setting_preference", 0)
        .getInt("lib_bass_boost", 500)
    audioController.virtualizer = audioController.context.getSharedPreferences("setting_preference", 0)
        .getInt("lib_virtualizer", 500)
    audioController.reverb = audioController.context.getSharedPreferences("setting_preference", 0)
        .getInt("lib_preset_reverb", 0).toShort()
    // Stored levels are applied while the effect is off; it is switched on only after the
    // receivers are registered.
    audioController.refreshSettings()
    audioController.enabled = false

    val mgr = mainReceiver
    val info = eqSongInfo

    val filter = IntentFilter()
    // The package name is joined to the action text with no separator, so the action differs for
    // each installed package.
    filter.addAction(packageName + "net.fenvaro.eq.receive.action")
    filter.addAction("ask.com.kuxun.equalizer.eq.status")
    val startReceiver = info.receiver
    if (startReceiver != null) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                ReceiverCompat.registerSongInfoReceiver(this, startReceiver, filter)
            } else {
                registerReceiver(startReceiver, filter)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        @Suppress("UNCHECKED_CAST")
        val receivers = mgr.receivers as Array<ActionReceiver>
        val len = receivers.size
        // Only the last 13 receivers are registered here, each with its own group of actions.
        for (idx in len - 13 until len) {
            val f = IntentFilter()
            @Suppress("UNCHECKED_CAST")
            val actionGroups = mgr.actionGroups as Array<Any?>
            val actions = actionGroups[idx] as Array<*>
            for (a in actions) {
                f.addAction(a as String)
            }
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    ReceiverCompat.registerActionReceiver(this, receivers[idx], f)
                } else {
                    registerReceiver(receivers[idx], f)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        val ff = IntentFilter()
        val musicActions = ReceiverHolder.MUSIC_ACTIONS
        for (i in 0 until 3) {
            ff.addAction(musicActions[i])
        }
        try {
            val sdk = Build.VERSION.SDK_INT
            // The cast sits inside the try, so a receiver of another type is logged and skipped
            // rather than aborting startup.
            val songReceiver = mgr.musicReceiver as AndroidMusicReceiver
            if (sdk >= Build.VERSION_CODES.TIRAMISU) {
                MusicReceiverCompat.register(this, songReceiver, ff)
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
    audioController.setPresetLevel(
        getSharedPreferences("setting_preference", 0).getInt(PresetStore.instance.from(this).presetKey(), 1000),
        0,
        isTrue
    )
    effectStateSync().update(this, isEffectEnabled())

    // Only this call is switched to the main thread; the other steps run in the caller's context.
    withContext(Dispatchers.Main) {
        executeStartupBlockSuspend()
    }

    // Fails early when the slave manager has not been set up yet.
    slaveManager

    val bindIntent = Intent(Intent("fenvaro_eq_ask_music_bind_eq_service"))
    // The extras carry this service's package and canonical class name along with the bind flags.
    bindIntent.putExtra("component_pkg", packageName)
    bindIntent.putExtra("component_cls", this.javaClass.canonicalName)
    bindIntent.putExtra("bind", true)
    bindIntent.putExtra("initiative", false)

    try {
        sendBroadcast(bindIntent)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
