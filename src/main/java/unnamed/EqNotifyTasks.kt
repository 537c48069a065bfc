package unnamed

import android.content.Context
import android.content.Intent
import com.fenvaro.equalizer10.service.EQService
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// The notification's buttons. Each step changes the service's effect, redraws the notification
// and tells the main screen through a "<prefix>.main_notify_*_left" broadcast.

/** The previous saved preset. */
suspend fun EQService.notifyEqLeft(context: Context) = stepPreset(context, -1)

/** The next saved preset. */
suspend fun EQService.notifyEqRight(context: Context) = stepPreset(context, 1)

private suspend fun EQService.stepPreset(context: Context, step: Int) {
    val presets = PresetDatabase(this).loadEqualizerPresets()
    if (presets.isEmpty()) return
    val current = findMatchingPreset(presets)
    // With no matching preset, either step starts from the first one.
    val position = if (current < 0) 0 else (current + step + presets.size) % presets.size
    val preset = presets[position]
    for (band in eqAudioEffect.bandLevels.indices) {
        eqAudioEffect.applyBandLevel(band, preset.bandValues[band])
    }
    pendingAction = preset.name
    withContext(Dispatchers.Main) {
        updateNotification()
        sendMainNotify(context, ".main_notify_eq_left", position)
    }
}

/** Bass boost down by 100. */
suspend fun EQService.notifyBbLeft(context: Context) {
    setBassBoostLevel(max(eqAudioEffect.bassBoostStrength - 100, 0))
    withContext(Dispatchers.Main) {
        boostWorker(this@notifyBbLeft, context)
    }
}

/** Redraws the notification and tells the main screen the bass boost changed. */
fun boostWorker(service: EQService, context: Context) {
    service.updateNotification()
    service.sendMainNotify(context, ".main_notify_bb_left", 0)
}

/** Virtualizer down by 100. */
suspend fun EQService.notifyViLeft(context: Context) = stepVirtualizer(context, -100)

/** Virtualizer up by 100. */
suspend fun EQService.notifyViRight(context: Context) = stepVirtualizer(context, 100)

private suspend fun EQService.stepVirtualizer(context: Context, step: Int) {
    setVirtualizerLevel(min(max(eqAudioEffect.virtualizerStrength + step, 0), 1000))
    withContext(Dispatchers.Main) {
        updateNotification()
        sendMainNotify(context, ".main_notify_vi_left", 0)
    }
}

private fun EQService.sendMainNotify(context: Context, suffix: String, position: Int) {
    val action = PackageActions.concat(PackageActions.getInstance(context).actionPrefix, suffix)
    sendBroadcast(Intent(action).setPackage(packageName).putExtra("eq_position", position))
}

/** "update_noti_and_widget": another screen changed what they show. */
fun EQService.updateNotificationAndWidgets() {
    updateNotification()
    updateWidgets()
}

/** A player asked the equalizer to close: the effects stop and so does the service. */
fun EQService.closeEqService() {
    stopEffect()
    cancelNotification()
    stopSelf()
}
