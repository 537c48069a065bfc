package unnamed

import android.content.Context

/**
 * Names the app's broadcast actions and preference keys. Every action starts with actionPrefix, the
 * package name, so two installed builds never hear each other's broadcasts.
 */
class PackageActions private constructor(private val context: Context) {
    @JvmField
    val actionPrefix: String = context.packageName

    /** Turns the effects on or off (widgets, notification, EQService.onStartCommand). */
    fun switchAction(): String = concat(actionPrefix, ".switch_action")

    /** Closes the app: the service shuts down and the screens finish. */
    fun exitAction(): String = concat(actionPrefix, ".exit_action")

    /** The "setting_preference" key of the volume (loudness) level. */
    fun volumeLevelKey(): String = "lib_volume_level"

    /** Whether the application lets the library's features run (FeatureFlags). */
    fun isEnabled(): Boolean = (context.applicationContext as? FeatureFlags)?.isEnabled() == true

    companion object {
        @JvmStatic
        fun getInstance(context: Context): PackageActions = PackageActions(context)

        @JvmStatic
        fun concat(prefix: String, suffix: String): String = prefix + suffix
    }
}
