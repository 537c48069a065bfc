/*
 * An App Startup initializer with no dependencies that registers CollectTracker's activity
 * lifecycle callbacks on the application, so that app opens are counted from process start.
 */
package net.fenvaro.android.collect

import android.app.Application
import android.content.Context
import android.util.Log
import androidx.startup.Initializer

class CollectOpenInit : Initializer<Unit> {

    override fun create(context: Context) {
        registerCallbacks(context)
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return listOf()
    }

    fun registerCallbacks(context: Context) {
        // Returns without registering when the given context is not the Application.
        val app = context as? Application ?: return
        app.registerActivityLifecycleCallbacks(CollectTracker.activityCallbacks)

        Log.d("CollectOpenInit", "create: ")
    }
}
