package unnamed

import android.content.Context

/**
 * The app's label, the name the statistics server files this app's users and events under.
 */
fun Context.getDefaultAppName(): String =
    applicationInfo.loadLabel(packageManager).toString()
