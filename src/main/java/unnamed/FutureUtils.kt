package unnamed

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import com.fenvaro.equalizer10.EQActivity

/** The intents and PendingIntents of the widgets, the notification and the screens. */
object FutureUtils {
    /** The main screen. */
    @JvmStatic
    fun mainIntent(context: Context): Intent = Intent(context, EQActivity::class.java)

    /** A broadcast to this app only. */
    @JvmStatic
    fun buildIntent(context: Context, action: String): Intent = Intent(action).setPackage(context.packageName)

    /** The effects switch; it does nothing while the application has the features off. */
    @JvmStatic
    fun createToggleIntent(context: Context, enabled: Boolean): Intent =
        if (enabled) Intent(PackageActions.getInstance(context).switchAction()) else Intent()

    @JvmStatic
    fun createActivityPendingIntent(context: Context, intent: Intent): PendingIntent =
        PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

    /** Starts the service; from API 26 as a foreground service, which a widget tap may start. */
    @JvmStatic
    fun createServicePendingIntent(context: Context, intent: Intent): PendingIntent =
        if (Build.VERSION.SDK_INT >= 26) {
            PendingIntent.getForegroundService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        } else {
            PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        }
}
