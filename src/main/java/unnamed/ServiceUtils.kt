/*
 * Tells whether EQService runs by checking every running service for its class name; without an
 * ActivityManager the answer is false.
 */
package unnamed

import android.app.ActivityManager
import android.content.Context
import com.fenvaro.equalizer10.service.EQService

object ServiceUtils {
    /** Whether EQService runs in this app. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun isServiceRunning(context: Context): Boolean {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager? ?: return false
        return manager.getRunningServices(Int.MAX_VALUE).any { it.service.className == EQService::class.java.name }
    }
}
