/*
 * Sends one SeekBar progress value to a background task, the host activity's arc updater and the
 * fragment. The first two start in new scopes that run() does not wait for. Only the fragment
 * sync, on the main thread, is awaited, and it runs even when the fragment has no host.
 */
package unnamed

import android.content.Context
import android.widget.SeekBar
import com.fenvaro.equalizer10.EQActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Enregistre la progression du SeekBar (thread IO), la transmet à l'activité
 * (thread principal), puis met à jour le fragment sur le thread principal.
 */
class SeekBarSyncCoroutine(
    private val fragment: BoostVolumeView,
    private val seekBar: SeekBar,
) {
    suspend fun run() {
        if (fragment.host != null) {
            fragment.getContext()?.let {
                if (fragment.host != null) {
                    // Reached only when the fragment has both a host and a context.
                    CoroutineScope(Dispatchers.IO).launch {
                        GestureOverlayProgressSyncTask(fragment.getContext(), seekBar.getProgress())
                            .execute()
                    }
                }
            }
            fragment.host?.let {
                CoroutineScope(Dispatchers.Main).launch {
                    // The host must be an EQActivity, or this cast throws.
                    ArcProgressUpdater((it as EQActivity), seekBar.getProgress()).update()
                }
            }
        }
        withContext(Dispatchers.Main) {
            FragmentProgressSyncTask(fragment).execute()
        }
    }
}
