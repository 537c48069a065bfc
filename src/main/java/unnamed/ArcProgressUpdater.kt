/*
 * Shows a progress value on the volume view at once, then passes it to setEqIndex on the default
 * dispatcher.
 */
package unnamed

import com.fenvaro.equalizer10.EQActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ArcProgressUpdater(
    private val activity: EQActivity,
    private val progress: Int,
) {

    suspend fun update() {
        activity.volumeView?.setValueUi(progress)
        withContext(Dispatchers.Default) {
            activity.setEqIndex(progress)
        }
    }
}
