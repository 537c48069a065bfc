/*
 * Reads the music stream's current volume on the caller's context and passes it to applyVolume for
 * the activity on the main thread.
 */
package unnamed

import android.media.AudioManager
import com.fenvaro.equalizer10.EQActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class VolumeReader(
    private val audioManager: AudioManager,
    private val activity: EQActivity,
) {

    suspend fun read() {
        val streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        withContext(Dispatchers.Main){
            applyVolume(activity, streamVolume)
        }
    }
}
