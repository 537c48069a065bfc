package unnamed

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder

/** The connection a context binds the effects service with; it hands both events to callback. */
class ServiceConnectionWrapper(private val callback: ServiceConnection?) : ServiceConnection {
    override fun onServiceConnected(name: ComponentName, service: IBinder) {
        callback?.onServiceConnected(name, service)
    }

    override fun onServiceDisconnected(name: ComponentName) {
        callback?.onServiceDisconnected(name)
    }
}
