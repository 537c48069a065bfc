/*
 * Refreshes the service's effects notification. If no preset label is pending, it takes the name
 * of the stored preset that matches the current settings, or the custom label, and then rebuilds
 * the notification on the main thread. buildNotification reads that label and the cached song
 * name, links eight broadcast buttons, and stores both RemoteViews on the service before it sets
 * up the builder.
 */
package unnamed

import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.widget.RemoteViews
import com.fenvaro.equalizer10.R
import com.fenvaro.equalizer10.service.EQService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MediaNotificationUpdater(
    private val service: EQService,
    private val artwork: Bitmap?,
    private val contentIntent: PendingIntent?,
) {

    suspend fun update() {
        // An empty pendingAction means there is no label yet; a label that is already set is kept,
        // and the database is not read.
        if ("" == service.pendingAction) {
            val eqs = PresetDatabase(service).loadEqualizerPresets()
            val index = service.findMatchingPreset(eqs)
            // A negative index means no stored preset matches, so the localized custom label is
            // used.
            service.pendingAction = if (index >= 0) {
                eqs[index].name
            } else {
                service.resources.getString(R.string.fenvaro_custom)
            }
        }
        // The RemoteViews and the notification are built on the main dispatcher; the preset lookup
        // above runs on the caller's context.
        withContext(Dispatchers.Main) {
            buildNotification(service, artwork, contentIntent)
        }
    }
}

/**
 * Shows the effects notification: the preset name, the song, the on/off switch, close, and in the
 * expanded view the preset, bass-boost and virtualizer steps. Posting it keeps the service in the
 * foreground.
 */
fun buildNotification(service: EQService, icon: Bitmap?, contentIntent: PendingIntent?) {
    // The placeholder "unknow" counts as no song: the text view gets an empty string and the
    // content text gets null.
    val song = service.eqSongInfo.musicNameCache.takeIf { it != "unknow" }
    val actions = PackageActions.getInstance(service)
    // The order matters: only the first two pairs, switch and close, are also linked in the
    // compact view, by the index check below.
    val buttons = arrayOf(
        R.id.notification_switch to actions.switchAction(),
        R.id.notification_close to actions.exitAction(),
        R.id.notification_eq_left to PackageActions.concat(actions.actionPrefix, ".notify_eq_left"),
        R.id.notification_eq_right to PackageActions.concat(actions.actionPrefix, ".notify_eq_right"),
        R.id.notification_bb_left to PackageActions.concat(actions.actionPrefix, ".notify_bb_left"),
        R.id.notification_bb_right to PackageActions.concat(actions.actionPrefix, ".notify_bb_right"),
        R.id.notification_vi_left to PackageActions.concat(actions.actionPrefix, ".notify_vi_left"),
        R.id.notification_vi_right to PackageActions.concat(actions.actionPrefix, ".notify_vi_right"),
    )
    val compact = RemoteViews(service.packageName, R.layout.notification_eq_small)
    val expanded = RemoteViews(service.packageName, R.layout.notification_eq)
    for (views in arrayOf(compact, expanded)) {
        views.setTextViewText(R.id.notification_preset, service.pendingAction)
        views.setTextViewText(R.id.notification_song, song ?: "")
        views.setImageViewBitmap(R.id.notification_switch, icon)
    }
    // index is also each PendingIntent's request code, so the eight broadcasts stay distinct, and
    // FLAG_UPDATE_CURRENT replaces only the matching one on a rebuild.
    buttons.forEachIndexed { index, (id, action) ->
        val intent = PendingIntent.getBroadcast(
            service, index, Intent(action).setPackage(service.packageName),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        if (index < 2) compact.setOnClickPendingIntent(id, intent)
        expanded.setOnClickPendingIntent(id, intent)
    }
    // Each rebuild replaces the pair of views stored on the service.
    service.compactRemoteViews = compact
    service.remoteViews = expanded
    service.builder.setContentTitle(service.pendingAction)
        .setContentText(song)
        .setContentIntent(contentIntent)
        .setCustomContentView(compact)
        .setCustomBigContentView(expanded)
    // Called last, once the builder holds the new views and texts, so the notification that gets
    // posted shows them.
    service.startForegroundNotification()
}
