package unnamed

import android.app.PendingIntent
import android.graphics.Bitmap
import com.fenvaro.equalizer10.service.EQService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MediaNotificationUpdater(
    private val service: EQService,
    private val artwork: Bitmap?,
    private val contentIntent: PendingIntent?,
) {

    suspend fun update() {
        // Only an empty pendingAction is filled in; an existing value is kept and the preset
        // lookup skipped.
        if ("" == service.pendingAction) {
            val eqs = ObjectWrapper(service).loadEqualizerPresets()
            val index = service.findMatchingPreset(eqs)
            // A negative index means no preset matched, so the custom label is used.
            service.pendingAction = if (index >= 0) {
                eqs[index].name
            } else {
                service.resources.getString(R.string.fenvaro_custom)
            }
        }
        withContext(Dispatchers.Main) {
            buildNotification(service, artwork, contentIntent)
        }
    }
}
