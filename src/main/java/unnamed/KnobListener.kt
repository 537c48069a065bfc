package unnamed

import android.os.RemoteException
import com.fenvaro.equalizer10.EQActivity
import com.fenvaro.equalizer10.view.ArcProgressView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * What the main screen's knobs share: a touch on a knob while the EQ is off shows where to turn it
 * on; the steps of a touch need nothing else.
 */
abstract class KnobListener(protected val activity: EQActivity?) : PercentChangeListener {
    override fun onTouchDisabled() {
        activity?.let { EqUtils.hintEqDisabled(it, it.eqOnOffButton) }
    }

    override fun onTouchStart() {
    }

    override fun onDrag() {
    }

    override fun onTouchUp() {
    }

    override fun onStopTracking() {
    }

    override fun onTouchEnded(view: ArcProgressView) {
    }

    /** Runs a call on the bound service off the main thread, which the service asks for. */
    protected fun withService(block: (EqSession) -> Unit) {
        val service = activity?.eqService ?: return
        CoroutineScope(Dispatchers.IO).launch {
            try {
                block(service)
            } catch (e: RemoteException) {
                e.printStackTrace()
            }
        }
    }
}
