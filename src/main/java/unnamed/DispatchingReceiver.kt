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
 * One receiver serves many owners: kind picks the branch, and target must be the type that branch
 * casts to, or onReceive throws ClassCastException.
 */
class DispatchingReceiver(
    // Selects which owner the broadcast is handed to and how it is read.
    val kind: Int,
    val target: Any?
) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        when (kind) {
            0 -> {
                (target as ReceiverOwner).onBroadcastReceived()
                return
            }

            2 -> {
                // This branch requires a non-null context and intent and throws otherwise.
                context!!
                intent!!
                val tracker = target as ConstraintStateTracker
                // Type 0 follows charging, 1 follows battery level, and any other value follows
                // storage. Actions not listed leave the state unchanged.
                when (tracker.trackerType) {
                    0 -> {
                        val action = intent.action ?: return
                        TrackerLogger.get().debug(ChargingStateTracker.TAG, "Received $action")
                        when (action) {
                            "android.intent.action.ACTION_POWER_DISCONNECTED" -> tracker.updateState(false)
                            "android.os.action.DISCHARGING" -> tracker.updateState(false)
                            "android.os.action.CHARGING" -> tracker.updateState(true)
                            "android.intent.action.ACTION_POWER_CONNECTED" -> tracker.updateState(true)
                        }
                    }

                    1 -> {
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
                val wasConnected = monitor.isConnected
                monitor.isConnected = NetworkConnectivityMonitor.checkConnected(context)
                // Acts only on a change of state, so repeated broadcasts with the same
                // connectivity do nothing.
                if (wasConnected != monitor.isConnected) {
                    if (Log.isLoggable("ConnectivityMonitor", Log.DEBUG)) {
                        Log.d("ConnectivityMonitor", "connectivity changed, isConnected: " + monitor.isConnected)
                    }
                    val connectivityMonitorListener = monitor.listener
                    if (monitor.isConnected) {
                        val requestManager = connectivityMonitorListener.requestManager as ImageRequestManager
                        // Holds the request manager's lock for the whole restart pass.
                        synchronized(requestManager) {
                            val requestTracker = connectivityMonitorListener.requestTracker as ImageRequestTracker
                            // Restart every request that neither completed nor was cleared.
                            for (request in CollectionUtils.snapshot(requestTracker.requests)) {
                                // Each unfinished request is cleared first, then started again at
                                // once, or queued in pendingRequests while the tracker is paused.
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

            4 -> {
                context!!
                intent!!
                if (intent.action == null) return
                // Package-scoped actions are the base package plus a fixed suffix, compared
                // against the received action.
                val isExit = PackageActions.concat(PackageActions.getInstance(context).actionPrefix, ".exit_action") == intent.action
                val activity = target as EQActivity
                if (isExit) {
                    activity.finish()
                } else if (PackageActions.concat(PackageActions.getInstance(context).actionPrefix, ".changed_ten") == intent.action) {
                    RuntimeSupport.launch(CoroutineScopeFactory.create(AppDispatchers.background), null, EqPresetLoader(activity, null), 3)
                } else if (intent.action == context.packageName + "net.fenvaro.eq.receive.sound.state.change.action") {
                    // A missing isPlaying extra counts as not playing.
                    if (intent.getBooleanExtra("isPlaying", false)) {
                        if (activity.adVisible) {
                            activity.adVisible = false
                            activity.mEqVisualizerManager?.applyDialog()
                        }
                        activity.mEqVisualizerPlayIv?.visibility = View.GONE
                        UiHelpers.setMarqueePlaying(activity, activity.marqueeView, true)
                    } else {
                        activity.mEqVisualizerPlayIv?.visibility = View.VISIBLE
                        UiHelpers.setMarqueePlaying(activity, activity.marqueeView, false)
                    }
                    activity.updateRecordTip()
                } else {
                    // The early return is only reached when mEQService is non-null; with no
                    // service, an updateui broadcast falls through to the notify-action checks
                    // below and matches none of them.
                    if (intent.action == "com.fenvaro.equalizer10.updateui") {
                        val service = activity.mEQService
                        if (service != null) {
                            try {
                                // Any exception from the service or the view updates is printed
                                // and swallowed; the method still returns afterwards.
                                val enabled = service.isEqEnabled()
                                activity.eqEnabled = enabled
                                if (!enabled) {
                                    activity.mTvMusicList?.isEnabled = false
                                    activity.mLlMusicList?.isEnabled = false
                                    activity.setDisableOverlayVisible(false)
                                    activity.mTvMusicList?.setTextColor(Color.rgb(99, 99, 99))
                                    activity.mEqOnOffBtn?.setImageResource(AppDrawables.desktop_1and1_button01_off)
                                    activity.virtualizerArc?.setEnable(false)
                                    activity.volumeArc?.setEnable(false)
                                    activity.bassBoostArc?.setEnable(false)
                                    activity.mIvLeftDot?.setImageBitmap(
                                        (DrawableLoader.load(activity, AppDrawables.iocn_dot_off) as BitmapDrawable).bitmap
                                    )
                                    activity.mIvRightDot?.setImageBitmap(
                                        (DrawableLoader.load(activity, AppDrawables.iocn_dot_off) as BitmapDrawable).bitmap
                                    )
                                } else {
                                    activity.mLlMusicList?.isEnabled = true
                                    activity.setDisableOverlayVisible(true)
                                    activity.mTvMusicList?.isEnabled = true
                                    activity.mTvMusicList?.setTextColor(Color.rgb(244, 244, 244))
                                    activity.mEqOnOffBtn?.setImageResource(AppDrawables.desktop_1and1_button01_on)
                                    activity.virtualizerArc?.setEnable(true)
                                    activity.volumeArc?.setEnable(true)
                                    activity.bassBoostArc?.setEnable(true)
                                    activity.mIvLeftDot?.setImageBitmap(
                                        (DrawableLoader.load(activity, AppDrawables.iocn_dot) as BitmapDrawable).bitmap
                                    )
                                    activity.mIvRightDot?.setImageBitmap(
                                        (DrawableLoader.load(activity, AppDrawables.iocn_dot) as BitmapDrawable).bitmap
                                    )
                                }
                                // Runs after every view has been switched to the new enabled
                                // state.
                                EQActivity.applyEqEnable(activity)
                                RuntimeSupport.launch(LifecycleScopes.of(activity), null, MarqueeStyleCoroutine(activity, null), 3)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            return
                        }
                    }
                    // Only the eq, bass-boost and virtualizer "left" notify actions are handled
                    // here; any other action does nothing.
                    val isEqLeft = PackageActions.concat(PackageActions.getInstance(activity).actionPrefix, ".main_notify_eq_left") == intent.action
                    // Ten bands unless the stored ten-band setting is false, then five; a null
                    // setting throws at the !! below.
                    var bandCount = 10
                    if (isEqLeft) {
                        val primaryDialog = activity.primaryDialog
                        // Dialogs are dismissed only while showing and while the activity is
                        // neither finishing nor destroyed.
                        if (primaryDialog != null && primaryDialog.isShowing && !activity.isFinishing && !activity.isDestroyed) {
                            activity.primaryDialog?.dismiss()
                        }
                        val secondaryDialog = activity.secondaryDialog
                        if (secondaryDialog != null && secondaryDialog.isShowing && !activity.isFinishing && !activity.isDestroyed) {
                            activity.secondaryDialog?.dismiss()
                        }
                        val popupWindow = activity.presetPopup
                        if (popupWindow != null && popupWindow.isShowing && !activity.isFinishing) {
                            activity.presetPopup?.dismiss()
                        }
                        // A missing eq_position selects preset 0; a position outside presetBands
                        // throws.
                        val eqPosition = intent.getIntExtra("eq_position", 0)
                        val presetBands = activity.presetBands
                        if (presetBands != null) {
                            val preset = presetBands[eqPosition]
                            if (preset != null) {
                                val text = preset.name
                                if (text != null) {
                                    activity.mTvMusicList?.text = text
                                }
                            }
                        }
                        // Reads the name back from the text view; when mTvMusicList is null this
                        // stores the string "null".
                        activity.presetName = (activity.mTvMusicList?.text).toString()
                        activity.isCustomPreset = false
                        // The settings are loaded before tenBandValue is read.
                        EqSettings.ensureLoaded()
                        val isTenBand = EqSettings.state.tenBandValue as Boolean?
                        if (!isTenBand!!) {
                            bandCount = 5
                        }
                        for (band in 0 until bandCount) {
                            val presets = activity.presetBands
                            if (presets != null) {
                                val bandViews = activity.bandViews
                                if (bandViews != null) {
                                    // Unlike the name lookup above, a null preset entry throws
                                    // here.
                                    bandViews[band]?.setInitDbValue(presets[eqPosition]!!.bandValues[band])
                                }
                            }
                        }
                        RuntimeSupport.launch(CoroutineScopeFactory.create(UiDispatcher.main), null, PresetValuesCoroutine(activity, null), 3)
                    } else {
                        val isBassBoostLeft = PackageActions.concat(PackageActions.getInstance(activity).actionPrefix, ".main_notify_bb_left") == intent.action
                        // 500 is kept when the service is null or the remote call fails. The arc
                        // gets the raw value and the stored level is divided by 10 with
                        // truncation, e.g. 500 gives 50 and 537 gives 53.
                        var level = 500.0f
                        if (isBassBoostLeft) {
                            try {
                                val service = activity.mEQService
                                if (service != null) {
                                    level = service.getBassBoostStrength().toFloat()
                                }
                            } catch (e: RemoteException) {
                                e.printStackTrace()
                            }
                            activity.bassBoostArc?.setValueUi(level.toInt())
                            activity.bassBoostLevel = level.toInt() / 10
                            RuntimeSupport.launch(CoroutineScopeFactory.create(UiDispatcher.main), null, BassBoostUiCoroutine(activity, null), 3)
                        } else if (PackageActions.concat(PackageActions.getInstance(activity).actionPrefix, ".main_notify_vi_left") == intent.action) {
                            try {
                                val service = activity.mEQService
                                if (service != null) {
                                    level = service.getVirtualizerStrength().toFloat()
                                }
                            } catch (e: RemoteException) {
                                e.printStackTrace()
                            }
                            activity.virtualizerArc?.setValueUi(level.toInt())
                            activity.virtualizerLevel = level.toInt() / 10
                            RuntimeSupport.launch(CoroutineScopeFactory.create(UiDispatcher.main), null, VirtualizerUiCoroutine(activity, null), 3)
                        }
                    }
                }
            }

            6 -> {
                val intentAction: String? = intent!!.action
                // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from a
                // service, not from an activity.
                val isScreenOff = "android.intent.action.SCREEN_OFF" == intent.action
                val service = target as MarqueeFloatingWindowService
                if (isScreenOff) {
                    try {
                        service.startActivity(
                            Intent(service, MarqueeOnePixelActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Log.e("TAGF", e.message)
                    }
                } else if (MarqueeActions.getStopAction(context) == intentAction) {
                    service.stopSelf()
                } else if (MarqueeActions.getSwitchFloatingAction(context) == intentAction) {
                    Log.d("TAGF", "MarqueeFloatingWindowService_onReceive_getSwitchFloatingAction")
                    OverlayPermissionHelper.getInstance()
                    if (OverlayPermissionHelper.hasOverlayPermission(context)) {
                        // Toggles floating mode; turning it off also resets the floating mode to
                        // 1.
                        MarqueePrefs.setFloatingEnabled(context, !MarqueePrefs.isFloatingEnabled(context))
                        if (!MarqueePrefs.isFloatingEnabled(context)) {
                            MarqueePrefs.setFloatingMode(context, 1)
                        }
                        service.refreshFloatingWindow()
                        UiHelpers.showFloatingView(service.application, service.floatingView, service.windowParams)
                        // The container takes the floating view's visibility after it is shown.
                        service.containerView.visibility = service.floatingView.visibility
                        service.applyWindowState()
                    } else {
                        // Without overlay permission, floating is switched off and the service
                        // stops.
                        MarqueePrefs.setFloatingEnabled(context, false)
                        service.stopSelf()
                    }
                } else if (MarqueeActions.getRefreshAction(context) == intentAction) {
                    service.refreshFloatingWindow()
                } else if (MarqueeActions.getForegroundAction(context) == intentAction && Build.VERSION.SDK_INT >= 31) {
                    try {
                        service.startForeground(255, service.notification)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            7 -> {
                if (intent != null) {
                    val isExit = TextUtils.equals(intent.action, PackageActions.getInstance(context!!).exitAction())
                    val activity = target as Settings2Activity
                    if (isExit) {
                        activity.finish()
                    } else if (TextUtils.equals(intent.action, PackageActions.concat(PackageActions.getInstance(context).actionPrefix, ".changed_ten"))) {
                        val isChangedTenBand = context!!.getSharedPreferences("setting_preference", Context.MODE_PRIVATE)
                            .getBoolean("lib_is_changed_ten_band", false)
                        activity.isChangedTenBand = isChangedTenBand
                        (activity.binding.checkboxChanged as SkinCompatCheckBox).isChecked = isChangedTenBand
                    }
                }
            }

            8 -> {
                // Both reads of action use !!, so a null action throws; actions other than
                // SCREEN_OFF and SCREEN_ON are ignored.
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
                // Broadcasts naming another package are only logged; no listener is notified.
                if (context!!.packageName != intent!!.getStringExtra("package.name")) {
                    registry.logger.log(
                        "ListenerRegistryBroadcastReceiver received broadcast for third party app: %s",
                        intent.getStringExtra("package.name")
                    )
                } else {
                    registry.logger.log("List of extras in received intent:")
                    // Throws if the intent carries no extras.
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
                    // Any missing status, byte-count or error-code extra defaults to 0.
                    val update = InstallStateUpdate(
                        intent.getIntExtra("install.status", 0),
                        intent.getLongExtra("bytes.downloaded", 0L),
                        intent.getLongExtra("total.bytes.to.download", 0L),
                        intent.getIntExtra("error.code", 0),
                        intent.getStringExtra("package.name")
                    )
                    registry.logger.log("ListenerRegistryBroadcastReceiver.onReceive: %s", update)
                    synchronized(registry) {
                        // Iterates over a copy of the listeners, so a listener that adds or
                        // removes itself during onStateUpdate does not disturb the loop; the
                        // registry lock is held for every callback.
                        for (listener in HashSet(registry.listeners)) {
                            listener.onStateUpdate(update)
                        }
                    }
                }
            }

            10 -> {
                val runtime = target as AnalyticsRuntime
                // A null intent or null action is logged as a warning and dropped.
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
                        FeatureFlagLoader.load()
                        // The trigger upload is posted only when the triggers flag is enabled;
                        // flags are loaded before it is read.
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
                        // This branch hands the task the receiver itself, not the runtime.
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
                // Every kind not matched above lands here, and only PROXY_CHANGE is acted on; a
                // null intent throws.
                if ("android.intent.action.PROXY_CHANGE" == intent!!.action) {
                    (target as ProxyChangeListener).updateProxyConfigFromConnectivityManager(intent)
                }
                return
            }
        }
    }

    /**
     * Takes target before kind; flag is not used.
     */
    constructor(target: Any?, kind: Int, flag: Boolean) : this(kind, target)

    /**
     * The no-argument form uses kind 8 with dg3.d as its target.
     */
    constructor() : this(8, ads_mobile_sdk.dg3.d)
}
