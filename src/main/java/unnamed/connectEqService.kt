package unnamed

import android.content.ContextWrapper
import android.content.Intent
import com.fenvaro.equalizer10.EQActivity
import com.fenvaro.equalizer10.service.EQService

/**
 * Starts the effects service and binds the main screen to it through its EqualizerServiceConnection;
 * the screen keeps a token (a TypedHolder on the bound context) to unbind in onDestroy.
 */
fun connectEqService(activity: EQActivity) {
    val wrapper = ContextWrapper(activity)
    wrapper.startService(Intent(wrapper, EQService::class.java))
    val connection = ServiceConnectionWrapper(activity.insetsListener)
    if (wrapper.bindService(Intent().setClass(wrapper, EQService::class.java), connection, 0)) {
        ServiceConnectionRegistry.connections[wrapper] = connection
        activity.serviceToken = TypedHolder(28, wrapper)
        activity.serviceBound = true
    }
}
