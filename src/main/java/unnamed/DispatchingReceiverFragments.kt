/*
 * Routes one broadcast to one of several unrelated owner objects, chosen by the kind fixed at
 * construction; onReceive casts target to the type that kind expects, so a kind paired with the
 * wrong target fails with ClassCastException on the first broadcast. Most branches translate
 * intent actions or extras into a state change on the owner: charging, battery or storage flags,
 * connectivity-driven request restarts, screen on/off, install-state listener callbacks,
 * measurement task scheduling or proxy updates. Every kind value not matched explicitly, including
 * 1 and 4 to 7, falls to the proxy-change branch.
 */
package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import android.view.View

import com.fenvaro.equalizer10.EQActivity
import com.fenvaro.equalizer10.Settings2Activity
import com.fenvaro.marquee.MarqueeFloatingWindowService
import com.fenvaro.marquee.MarqueeOnePixelActivity

import java.util.HashSet

import org.chromium.net.ProxyChangeListener

import skin.support.widget.SkinCompatCheckBox

/**
 * The library roles that R8 merged into DispatchingReceiver (WorkManager constraint trackers,
 * Glide connectivity, Play services measurement, ads SDK screen state, Play Core update
 * listeners, Chromium proxy changes). Kept out of the build: see README.
 */
class DispatchingReceiverFragments(
    // Selects which owner the broadcast is handed to and how it is read.
    val kind: Int,
    val target: Any?
) : BroadcastReceiver() {

    /**
     * Kind 0 reads neither argument; most other branches assert them with !!, so a null context or
     * intent throws NullPointerException there, while kind 10 tolerates a null intent by logging
     * and returning.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        when (kind) {
            0 -> {
                (target as ReceiverOwner).onBroadcastReceived()
                return
            }

            2 -> {
                // These bare assertions throw early on null and let Kotlin smart-cast both to
                // non-null for the rest of the branch.
                context!!
                intent!!
                val tracker = target as ConstraintStateTracker
                // trackerType 0 reads charging actions, 1 reads battery-level actions, and every
                // other value reads storage actions; an action outside the chosen set is logged
                // but leaves the tracker's state unchanged.
                when (tracker.trackerType) {
                    0 -> {
                        val action = intent.action ?: return
                        TrackerLogger.get().debug(ChargingStateTracker.TAG, "Received $action")
                        // Two actions map to each state, for example ACTION_POWER_CONNECTED and
                        // android.os.action.CHARGING both call updateState(true).
                        when (action) {
                            "android.intent.action.ACTION_POWER_DISCONNECTED" -> tracker.updateState(false)
                            "android.os.action.DISCHARGING" -> tracker.updateState(false)
                            "android.os.action.CHARGING" -> tracker.updateState(true)
                            "android.intent.action.ACTION_POWER_CONNECTED" -> tracker.updateState(true)
                        }
                    }

                    1 -> {
                        // A null action returns before anything is logged; the later elvis then
                        // gives the when a non-null string.
                        if (intent.action == null) return
                        TrackerLogger.get().debug(BatteryLevelTracker.TAG, "Received " + intent.action)
                        val action = intent.action ?: return
                        when (action) {
                            "android.intent.action.BATTERY_LOW" -> tracker.updateState(false)
                            "android.intent.action.BATTERY_OKAY" -> tracker.updateState(true)
                        }
                    }

                    else -> {
                        if (intent.action == null) return
                        TrackerLogger.get().debug(StorageStateTracker.TAG, "Received " + intent.action)
                        val action = intent.action ?: return
                        when (action) {
                            "android.intent.action.DEVICE_STORAGE_OK" -> tracker.updateState(true)
                            "android.intent.action.DEVICE_STORAGE_LOW" -> tracker.updateState(false)
                        }
                    }
                }
            }

            3 -> {
                val monitor = target as NetworkConnectivityMonitor
                // Work happens only on a change of state: false to true restarts requests, true to
                // false only logs, and a repeated broadcast with the same state does nothing.
                val wasConnected = monitor.isConnected
                monitor.isConnected = NetworkConnectivityMonitor.checkConnected(context)
                if (wasConnected != monitor.isConnected) {
                    if (Log.isLoggable("ConnectivityMonitor", Log.DEBUG)) {
                        Log.d("ConnectivityMonitor", "connectivity changed, isConnected: " + monitor.isConnected)
                    }
                    val connectivityMonitorListener = monitor.listener
                    if (monitor.isConnected) {
                        val requestManager = connectivityMonitorListener.requestManager as ImageRequestManager
                        // The tracker's requests are walked while holding the request manager's
                        // lock.
                        synchronized(requestManager) {
                            val requestTracker = connectivityMonitorListener.requestTracker as ImageRequestTracker
                            // Restart every request that neither completed nor was cleared.
                            for (request in CollectionUtils.snapshot(requestTracker.requests)) {
                                // Each request that is neither complete nor cleared is cleared
                                // first, then begun again at once if the tracker is not paused;
                                // the continue skips the pending list, so a request lands there
                                // only while the tracker is paused.
                                if (!request.isComplete() && !request.isCleared()) {
                                    request.clear()
                                    if (!requestTracker.isPaused) {
                                        request.begin()
                                        continue
                                    }
                                    requestTracker.pendingRequests.add(request)
                                }
                            }
                        }
                    }
                }
            }

            8 -> {
                // Screen-off passes true to a and stores true in b, screen-on passes false and
                // stores false, and any other action changes nothing; a null intent or action
                // throws here.
                val isScreenOff = intent!!.action!! == "android.intent.action.SCREEN_OFF"
                val screenState = target as ads_mobile_sdk.dg3
                if (isScreenOff) {
                    screenState.a(true, screenState.c)
                    screenState.b = true
                } else if (intent.action!! == "android.intent.action.SCREEN_ON") {
                    screenState.a(false, screenState.c)
                    screenState.b = false
                }
            }

            9 -> {
                val registry = target as UpdateListenerRegistry
                // A missing package.name extra is null and so also differs from this app's package
                // name, which sends the broadcast down the third-party logging path.
                if (context!!.packageName != intent!!.getStringExtra("package.name")) {
                    registry.logger.log(
                        "ListenerRegistryBroadcastReceiver received broadcast for third party app: %s",
                        intent.getStringExtra("package.name")
                    )
                } else {
                    registry.logger.log("List of extras in received intent:")
                    // intent.extras!! throws if the broadcast carries no extras at all.
                    for (key in intent.extras!!.keySet()) {
                        registry.logger.log(
                            "Key: %s; value: %s",
                            key, intent.extras!!.get(key)
                        )
                    }
                    val logger = registry.logger
                    logger.log("List of extras in received intent needed by fromUpdateIntent:")
                    logger.log(
                        "Key: %s; value: %s",
                        "install.status", intent.getIntExtra("install.status", 0)
                    )
                    logger.log(
                        "Key: %s; value: %s",
                        "error.code", intent.getIntExtra("error.code", 0)
                    )
                    // Missing numeric extras become 0 or 0L; the package name is non-null here
                    // because it just matched this app's.
                    val update = InstallStateUpdate(
                        intent.getIntExtra("install.status", 0),
                        intent.getLongExtra("bytes.downloaded", 0L),
                        intent.getLongExtra("total.bytes.to.download", 0L),
                        intent.getIntExtra("error.code", 0),
                        intent.getStringExtra("package.name")
                    )
                    registry.logger.log("ListenerRegistryBroadcastReceiver.onReceive: %s", update)
                    // Listeners are iterated from a HashSet copy under the registry lock, so a
                    // listener that adds or removes listeners inside onStateUpdate changes the
                    // original set, not the one being walked.
                    synchronized(registry) {
                        for (listener in HashSet(registry.listeners)) {
                            listener.onStateUpdate(update)
                        }
                    }
                }
            }

            10 -> {
                val runtime = target as AnalyticsRuntime
                // Each use of the logger or scheduler is preceded by checkInitialized on it.
                if (intent == null) {
                    val logger = runtime.logger
                    AnalyticsRuntime.checkInitialized(logger)
                    logger.warn.log("App receiver called with null intent")
                    return
                }
                val action = intent.action
                if (action == null) {
                    val logger = runtime.logger
                    AnalyticsRuntime.checkInitialized(logger)
                    logger.warn.log("App receiver called with null action")
                    return
                }
                when (action) {
                    "com.google.android.gms.measurement.TRIGGERS_AVAILABLE" -> {
                        // The flag load runs before the TRIGGERS_ENABLED check, and the trigger
                        // upload task is posted only when that check passes.
                        FeatureFlagLoader.load()
                        if (runtime.config.isEnabled(null, ConfigKeys.TRIGGERS_ENABLED)) {
                            val logger = runtime.logger
                            AnalyticsRuntime.checkInitialized(logger)
                            logger.info.log("App receiver notified triggers are available")
                            val scheduler = runtime.scheduler
                            AnalyticsRuntime.checkInitialized(scheduler)
                            scheduler.post(TriggerUploadTask(0, runtime))
                        }
                    }

                    "com.google.android.gms.measurement.BATCHES_AVAILABLE" -> {
                        val logger = runtime.logger
                        AnalyticsRuntime.checkInitialized(logger)
                        logger.info.log("[sgtm] App Receiver notified batches are available")
                        val scheduler = runtime.scheduler
                        AnalyticsRuntime.checkInitialized(scheduler)
                        // Unlike the trigger task, this task is built with this receiver rather
                        // than the runtime.
                        scheduler.post(ConsentLoadTask(29, this))
                    }

                    else -> {
                        val logger = runtime.logger
                        AnalyticsRuntime.checkInitialized(logger)
                        logger.warn.log("App receiver called with unknown action")
                    }
                }
            }

            else -> {
                // Only PROXY_CHANGE reaches the listener, which gets the whole intent; other
                // actions are ignored, and a null intent throws.
                if ("android.intent.action.PROXY_CHANGE" == intent!!.action) {
                    (target as ProxyChangeListener).updateProxyConfigFromConnectivityManager(intent)
                }
                return
            }
        }
    }

    /**
     * Takes target first and kind second, then delegates to the primary constructor.
     */
    constructor(target: Any?, kind: Int, flag: Boolean) : this(kind, target)

    /**
     * Builds a kind-8 receiver bound to ads_mobile_sdk.dg3.d.
     */
    constructor() : this(8, ads_mobile_sdk.dg3.d)
}
