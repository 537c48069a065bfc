/*
 * Raises bass boost by 100, capped at 1000 (950 becomes 1000), then runs boostWorker on the main
 * thread.
 */
package unnamed

import android.content.Context
import com.fenvaro.equalizer10.service.EQService
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun EQService.boostEqualizer(context: Context) {
    setBassBoostLevel(min(eqAudioEffect.bassBoostStrength + 100, 1000))
    withContext(Dispatchers.Main) {
        boostWorker(this@boostEqualizer, context)
    }
}
