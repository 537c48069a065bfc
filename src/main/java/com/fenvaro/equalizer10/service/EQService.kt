/*
 * Runs the equalizer as an Android service that owns one EqualizerEngine and keeps the
 * notification, home-screen widgets and player receivers in step with it. onCreate registers the
 * preference listener and music receiver, then initAudioEffect creates the engine, builds the
 * notification, registers the other receivers and starts the playback monitor. onStartCommand
 * handles the exit and switch actions, and each state change reaches the UI through
 * updateNotification, updateWidgets and the update broadcast. onDestroy reverses setup: it
 * persists the effect levels to preferences, tells the player bridge the effect ended, and
 * unregisters every receiver. The engine-level setters must run off the main thread once locking
 * is on.
 */
package com.fenvaro.equalizer10.service

import android.app.ForegroundServiceStartNotAllowedException
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.preference.PreferenceManager
import android.util.Log
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.fenvaro.baseeffect.receiver.BaseMusicReceiver
import com.fenvaro.eqlibrary.activity.ForegroundPixelActivity
import com.fenvaro.equalizer10.R
import com.fenvaro.equalizer10.widget.EQAppWidgetProvider
import com.fenvaro.equalizer10.widget.EqSwitchAppWidgetProvider
import com.fenvaro.equalizer10.widget.EqSwitchAppWidgetProvider2

import java.util.ArrayList
import java.util.concurrent.locks.ReentrantLock

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import unnamed.AppSettings
import unnamed.AutoHideTask
import unnamed.BroadcastActions
import unnamed.DeviceSettings
import unnamed.EffectController
import unnamed.EqBandStore
import unnamed.EqBroadcastReceiver
import unnamed.EqPreset
import unnamed.EqualizerEngine
import unnamed.FutureUtils
import unnamed.Logger2
import unnamed.MediaNotificationUpdater
import unnamed.MusicPlaybackMonitor
import unnamed.MusicReceiverRegistry
import unnamed.PackageActions
import unnamed.PlayerStatusBridge
import unnamed.ReceiverCompat
import unnamed.ServiceEventReceiver
import unnamed.runEqStartup

/**
 * Both the superclass lifecycle and EffectController callbacks meet here; note that super.onCreate
 * and super.onDestroy are called from setupNotification and unregisterReceivers, not from the
 * overrides, so moving those helpers changes when the superclass runs.
 */
class EQService : EffectController(), SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Created in initAudioEffect; releaseResources unregisters the tail of its receivers array and
     * its androidReceiver on API 26 and above.
     */
    lateinit var mainReceiver: MusicReceiverRegistry
    lateinit var builder: NotificationCompat.Builder
    /**
     * Default shared preferences, kept so onDestroy can remove the listener added in onCreate; a
     * null value makes updateNotification treat notifications as enabled.
     */
    private var preferences: SharedPreferences? = null
    private var isRunning = false
    /**
     * Polls playback for the engine; it is started in initAudioEffect and stopped in
     * releaseResources, and its dataReceiver is unregistered there if set.
     */
    lateinit var eqSongInfo: MusicPlaybackMonitor
    private val settingsReceiver = ServiceEventReceiver(this, 0)
    private val screenOffReceiver = ServiceEventReceiver(this, 1)
    var remoteViews: RemoteViews? = null
    var compactRemoteViews: RemoteViews? = null
    /**
     * Set to true at the end of initAudioEffect and read by onStartCommand, so the first switch
     * request after creation enables the effect rather than toggling it.
     */
    @JvmField
    var firstStart = true
    @JvmField
    var pendingAction: String = ""
    private val eqReceiver = EqBroadcastReceiver(this, 1)
    @JvmField
    val eqWidgetProvider: EQAppWidgetProvider
    @JvmField
    val switchWidgetProvider: EqSwitchAppWidgetProvider
    @JvmField
    val switchWidgetProvider2: EqSwitchAppWidgetProvider2
    /**
     * Main-looper handler that runs updateRunnable; refreshWidgetsDelayed removes any pending copy
     * before posting, so rapid calls leave at most one queued run.
     */
    @JvmField
    val handler = Handler(Looper.getMainLooper())
    @JvmField
    val updateRunnable = AutoHideTask(8, this)

    /**
     * Each widget provider is a process-wide singleton created lazily under a lock on its class,
     * so two services constructed at once still share one instance.
     */
    init {
        synchronized(EQAppWidgetProvider::class.java) {
            if (EQAppWidgetProvider.instance == null) {
                EQAppWidgetProvider.instance = EQAppWidgetProvider()
            }
            eqWidgetProvider = EQAppWidgetProvider.instance!!
        }
        synchronized(EqSwitchAppWidgetProvider::class.java) {
            if (EqSwitchAppWidgetProvider.instance == null) {
                EqSwitchAppWidgetProvider.instance = EqSwitchAppWidgetProvider()
            }
            switchWidgetProvider = EqSwitchAppWidgetProvider.instance!!
        }
        synchronized(EqSwitchAppWidgetProvider2::class.java) {
            if (EqSwitchAppWidgetProvider2.instance == null) {
                EqSwitchAppWidgetProvider2.instance = EqSwitchAppWidgetProvider2()
            }
            switchWidgetProvider2 = EqSwitchAppWidgetProvider2.instance!!
        }
    }

    /**
     * Registered in onCreate before the engine exists and unregistered in onDestroy after
     * releaseResources.
     */
    private val musicReceiver = EqBroadcastReceiver(this, 0)

    /**
     * Rebuilds the notification first, then sends the update broadcast restricted to this package
     * by setPackage; a failed send is only printed.
     */
    override fun notifyUiUpdated() {
        updateNotification()
        try {
            sendBroadcast(
                Intent("com.fenvaro.equalizer10.updateui")
                    .setPackage(this.packageName)
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun updateWidgets() {
        eqWidgetProvider.updateIfWidgetsExist(this)
        switchWidgetProvider.updateIfWidgetsExist(this)
        switchWidgetProvider2.updateIfWidgetsExist(this)
    }

    /**
     * Widgets are refreshed immediately and then once more when updateRunnable runs on the main
     * looper.
     */
    override fun refreshWidgetsDelayed() {
        updateWidgets()
        handler.removeCallbacks(updateRunnable)
        handler.post(updateRunnable)
    }

    /**
     * Reads the engine directly, so it requires initAudioEffect to have assigned eqAudioEffect.
     */
    fun isEffectEnabled(): Boolean {
        return eqAudioEffect.isEnabled
    }

    /**
     * Builds the notification builder used by startForegroundNotification and registers the
     * settings and screen-off receivers; any failure while building the notification is printed
     * and registration still proceeds.
     */
    fun setupNotification() {
        super.onCreate()
        try {
            this.builder = NotificationCompat.Builder(this.application, "channel")
            builder.setGroup("group")
            // The notification is marked as a group summary only when the manufacturer string
            // matches one value, compared case-insensitively.
            builder.setGroupSummary(Build.MANUFACTURER.equals("vivo", ignoreCase = true))
            builder.setSmallIcon(R.drawable.ic_lib_notification_small_icon)
            this.builder.setPriority(NotificationCompat.PRIORITY_MAX)
            // Notification channels exist only from API 26, so the channel is created only there.
            if (Build.VERSION.SDK_INT >= 26) {
                val notificationChannel =
                    ReceiverCompat.createChannel(this.resources.getString(R.string.fenvaro_eq_dialog_title))
                val notificationManager =
                    this.getSystemService(NOTIFICATION_SERVICE) as NotificationManager?
                notificationManager?.createNotificationChannel(notificationChannel)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Listens for the app-prefixed settings-changed and start-foreground actions; on API 33
        // and above registration goes through ReceiverCompat.
        val intentFilter = IntentFilter()
        intentFilter.addAction(PackageActions.concat(PackageActions.getInstance(this).actionPrefix, ".settings_changed_ten"))
        intentFilter.addAction(PackageActions.concat(PackageActions.getInstance(this).actionPrefix, ".EXECUTE_START_FOREGROUND"))
        if (Build.VERSION.SDK_INT >= 33) {
            ReceiverCompat.register(this, this.settingsReceiver, intentFilter)
        } else {
            registerReceiver(this.settingsReceiver, intentFilter)
        }

        val screenOffFilter = IntentFilter()
        screenOffFilter.addAction("android.intent.action.SCREEN_OFF")
        if (Build.VERSION.SDK_INT >= 33) {
            ReceiverCompat.register(this, this.screenOffReceiver, screenOffFilter)
        } else {
            registerReceiver(this.screenOffReceiver, screenOffFilter)
        }
    }

    /**
     * Order matters: the notification builder and receivers come first, then the engine, whose
     * band array size depends on AppSettings, then the monitor and the eqReceiver that drives the
     * effect.
     */
    private fun initAudioEffect() {
        setupNotification()
        eqAudioEffect = EqualizerEngine()
        eqAudioEffect.isServiceOwned = true
        eqAudioEffect.context = this
        if (eqAudioEffect.lockEnabled) {
            eqAudioEffect.lock = ReentrantLock()
        }
        AppSettings.ensureLoaded()
        // The band array holds 10 levels when the ten-band setting is true and 5 otherwise; a null
        // or non-Boolean setting throws here.
        eqAudioEffect.bandLevels = IntArray(if ((AppSettings.presetValues.tenBand as Boolean?)!!) 10 else 5)
        // After this assignment every call to setBassBoostLevel or setVirtualizerLevel from the
        // main thread throws.
        eqAudioEffect.lockEnabled = true
        eqSongInfo = MusicPlaybackMonitor(this, eqAudioEffect)
        // The polling job is kept on eqSongInfo so releaseResources can stop it.
        eqSongInfo.start()

        eqSongInfo.setSessionListener(this)
        eqSongInfo.setPlayingListener(this)
        mainReceiver = MusicReceiverRegistry()

        // Covers the switch and exit actions plus left and right steps for the EQ, bass boost and
        // virtualizer controls.
        val eqIntentFilter = IntentFilter()
        eqIntentFilter.addAction(PackageActions.getInstance(this).switchAction())
        eqIntentFilter.addAction(PackageActions.getInstance(this).exitAction())
        eqIntentFilter.addAction(PackageActions.concat(PackageActions.getInstance(this).actionPrefix, ".notify_eq_left"))
        eqIntentFilter.addAction(PackageActions.concat(PackageActions.getInstance(this).actionPrefix, ".notify_eq_right"))
        eqIntentFilter.addAction(PackageActions.concat(PackageActions.getInstance(this).actionPrefix, ".notify_bb_left"))
        eqIntentFilter.addAction(PackageActions.concat(PackageActions.getInstance(this).actionPrefix, ".notify_bb_right"))
        eqIntentFilter.addAction(PackageActions.concat(PackageActions.getInstance(this).actionPrefix, ".notify_vi_left"))
        eqIntentFilter.addAction(PackageActions.concat(PackageActions.getInstance(this).actionPrefix, ".notify_vi_right"))
        // This action string is fixed rather than built from the app's action prefix.
        eqIntentFilter.addAction("com.kuxun.equalizer.or.musicplayer.close.eq.service")
        try {
            if (Build.VERSION.SDK_INT >= 33) {
                // Unlike the other receivers this one is registered through the exported helper on
                // API 33 and above; a failed registration is printed and creation continues.
                ReceiverCompat.registerExported(this, this.eqReceiver, eqIntentFilter)
            } else {
                registerReceiver(this.eqReceiver, eqIntentFilter)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Pairs with the false status sent in releaseResources.
        PlayerStatusBridge.getInstance().sendStatus(this, true)
        // Startup work runs on the Default dispatcher, so onCreate returns before it finishes.
        CoroutineScope(Dispatchers.Default).launch { runEqStartup() }
        this.firstStart = true
    }

    /**
     * Besides unregistering the two receivers from setupNotification, this is where
     * EffectController.onDestroy runs.
     */
    private fun unregisterReceivers() {
        super.onDestroy()
        this.unregisterReceiver(this.settingsReceiver)
        this.unregisterReceiver(this.screenOffReceiver)
    }

    /**
     * Teardown for onDestroy; every receiver except settingsReceiver and screenOffReceiver is
     * unregistered inside try so one failure does not stop the rest.
     */
    private fun releaseResources() {
        this.unregisterReceivers()
        // Current levels are persisted before the engine goes away. Each value is written with its
        // own apply() to "setting_preference".
        EqBandStore.saveBandLevels(this, eqAudioEffect.bandLevels)
        this.getSharedPreferences("setting_preference", Context.MODE_PRIVATE).edit()
            .putInt("lib_bass_boost", eqAudioEffect.bassBoostStrength).apply()
        this.getSharedPreferences("setting_preference", Context.MODE_PRIVATE).edit()
            .putInt("lib_preset_reverb", eqAudioEffect.presetIndex.toInt()).apply()
        this.getSharedPreferences("setting_preference", Context.MODE_PRIVATE).edit()
            .putInt("lib_virtualizer", eqAudioEffect.virtualizerStrength).apply()
        // The exit broadcast is limited to this package.
        this.sendBroadcast(
            Intent(
                PackageActions.concat(
                    PackageActions.getInstance(this).actionPrefix,
                    ".exit_action"
                )
            ).setPackage(this.packageName)
        )

        val statusBridge = PlayerStatusBridge.getInstance()
        Log.v("EqAndPlayer", "sendEndStatusToPlayer")
        statusBridge.sendStatus(this, false)

        // The song receiver may never have been registered, so a null is skipped and a failed
        // unregister is printed.
        val songReceiver = eqSongInfo.dataReceiver
        if (songReceiver != null) {
            try {
                this.unregisterReceiver(songReceiver)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        if (Build.VERSION.SDK_INT >= 26) {
            // Only the last 13 slots hold dynamically registered player receivers
            val receiverArray: Array<BaseMusicReceiver?> = mainReceiver.receivers
            // With 31 slots, indices 18..30 are visited. Cleared slots are set to null so a later
            // pass skips them.
            var index = receiverArray.size - 13
            val length = receiverArray.size
            while (index < length) {
                val receiver = receiverArray[index]
                if (receiver != null) {
                    try {
                        this.unregisterReceiver(receiver)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    receiverArray[index] = null
                }
                ++index
            }

            try {
                // The platform receiver is unregistered only on API 26 and above, together with
                // the receiver slots.
                this.unregisterReceiver(mainReceiver.androidReceiver)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        // Pending callbacks are removed and polling stopped before the job is cancelled, so the
        // poller does not reschedule work; the current player is forgotten.
        eqSongInfo.stop()

        // The effect is stopped on the Default dispatcher, so onDestroy does not wait for it.
        CoroutineScope(Dispatchers.Default).launch { stopEffect() }
        try {
            this.unregisterReceiver(eqReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Returns the index of the first preset whose first bandCount values all equal the engine's
     * current levels, or -1; a null list throws and an empty list gives -1. Example with five
     * bands: current levels 3,0,0,0,0 against presets A starting 2 and B equal to them stops A at
     * band 0, then matches B and returns 1.
     */
    fun findMatchingPreset(values: ArrayList<EqPreset>?): Int {
        var presetIndex = 0
        val size = values!!.size
        loop@ while (presetIndex < size) {
            AppSettings.ensureLoaded()
            val bandCount = if ((AppSettings.presetValues.tenBand as Boolean?)!!) 10 else 5
            var bandIndex = 0
            while (bandIndex < bandCount) {
                // A single differing band skips to the next preset, leaving the remaining bands of
                // this one unchecked.
                if (eqAudioEffect.bandLevels[bandIndex] != values[presetIndex].bandValues[bandIndex]) {
                    ++presetIndex
                    continue@loop
                }
                ++bandIndex
            }
            return presetIndex
        }
        return -1
    }

    /**
     * Only bits 16 and 32 of uiMode are inspected: a uiMode of 0x21 masks to 32 and rebuilds the
     * notification, while a masked value of 0 returns without it.
     */
    override fun onConfigurationChanged(configuration: Configuration) {
        super.onConfigurationChanged(configuration)
        val configurationType = configuration.uiMode and 48
        if (configurationType != 16 && configurationType != 32) {
            return
        }
        updateNotification()
    }

    /**
     * The preference listener and music receiver are set up before the engine, so any of their
     * callbacks that touch eqAudioEffect depend on initAudioEffect having finished.
     */
    override fun onCreate() {
        preferences = PreferenceManager.getDefaultSharedPreferences(this).also {
            it?.registerOnSharedPreferenceChangeListener(this)
        }
        val musicFilter = IntentFilter()
        musicFilter.addAction("com.fenvaro.equalizer10.musicservice")
        musicFilter.addAction("${this.packageName}net.fenvaro.eq.receive.sound.state.change.action")
        musicFilter.addAction("update_noti_and_widget")
        musicFilter.addAction(BroadcastActions.songInfoAction(this))
        try {
            if (Build.VERSION.SDK_INT >= 33) {
                ReceiverCompat.register(this, musicReceiver, musicFilter)
            } else {
                this.registerReceiver(musicReceiver, musicFilter)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        initAudioEffect()
    }

    /**
     * The listener is removed first so no preference change reaches updateNotification during
     * teardown; widgets are refreshed last so they reflect the stopped service.
     */
    override fun onDestroy() {
        preferences?.unregisterOnSharedPreferenceChangeListener(this)
        releaseResources()
        try {
            this.unregisterReceiver(musicReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            switchWidgetProvider.updateIfWidgetsExist(this)
            this.switchWidgetProvider2.updateIfWidgetsExist(this)
            this.eqWidgetProvider.updateIfWidgetsExist(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Only the notification switch is handled; updateNotification either rebuilds or cancels the
     * notification depending on its value.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        if (PREF_ENABLE_NOTI.equals(key)) {
            updateNotification()
        }
    }

    /**
     * Widgets are refreshed for every start request. A null intent clears firstStart so later
     * switch requests toggle from the real state; actions other than exit and switch change
     * nothing else, and every path returns START_STICKY.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        updateWidgets()
        if (intent != null) {
            val action = intent.action
            when {
                // Exit stops the effect, removes the notification and stops the service, which
                // leads to onDestroy and releaseResources.
                PackageActions.getInstance(this).exitAction() == action -> {
                    stopEffect()
                    cancelNotification()
                    this.stopSelf()
                    return START_STICKY
                }

                PackageActions.getInstance(this).switchAction() == action -> {
                    // The first switch request always turns the effect on
                    if (firstStart) {
                        this.setEffectEnabled(-1, true)
                        this.firstStart = false
                        return START_STICKY
                    }
                    // Trace after the first switch: effect on, so this request turns it off; the
                    // next request finds it off and falls through to turn it on.
                    if (this.isEffectEnabled()) {
                        this.setEffectEnabled(-1, false)
                        return START_STICKY
                    }
                    this.setEffectEnabled(-1, true)
                }

                else -> return START_STICKY
            }
        } else {
            this.firstStart = false
        }
        return START_STICKY
    }

    /**
     * Stores the requested bass strength and applies it to the platform effect under both the
     * engine monitor and its lock when one exists. The effect receives 0 while bassBoostEnabled is
     * false, though the stored strength keeps the requested value, for example 600 stored and 0
     * applied.
     */
    fun setBassBoostLevel(strength: Int) {
        synchronized(eqAudioEffect) {
            // Once initAudioEffect has set lockEnabled, callers must be on a worker thread or this
            // throws.
            if (eqAudioEffect.lockEnabled && Thread.currentThread() == Looper.getMainLooper().thread) {
                throw RuntimeException("Do not call from the main thread")
            }

            try {
                eqAudioEffect.lock?.lock()
                eqAudioEffect.bassBoostStrength = strength
                try {
                    if (eqAudioEffect.bassBoost != null) {
                        val bassBoost = eqAudioEffect.bassBoost
                        // The value is narrowed with toShort, so only strengths from -32768 to
                        // 32767 reach the effect unchanged; 40000 would become -25536.
                        val realStrength: Short = if (eqAudioEffect.bassBoostEnabled) strength.toShort() else 0
                        bassBoost!!.setStrength(realStrength)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } catch (e: InterruptedException) {
                e.printStackTrace()
                Logger2.record(e)
            } finally {
                // If lock() did not acquire the lock, unlock throws IllegalMonitorStateException,
                // which is printed instead of escaping.
                try {
                    eqAudioEffect.lock?.unlock()
                } catch (ex: IllegalMonitorStateException) {
                    ex.printStackTrace()
                }
            }
        }
    }

    /**
     * Same sequence as setBassBoostLevel, for the virtualizer: the strength is stored, and 0 is
     * applied while virtualizerEnabled is false.
     */
    fun setVirtualizerLevel(strength: Int) {
        synchronized(eqAudioEffect) {
            if (eqAudioEffect.lockEnabled && Thread.currentThread() == Looper.getMainLooper().thread) {
                throw RuntimeException("Do not call from the main thread")
            }

            try {
                eqAudioEffect.lock?.lock()
                eqAudioEffect.virtualizerStrength = strength
                try {
                    if (eqAudioEffect.virtualizer != null) {
                        val virtualizer = eqAudioEffect.virtualizer
                        val realStrength: Short = if (eqAudioEffect.virtualizerEnabled) strength.toShort() else 0
                        virtualizer!!.setStrength(realStrength)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } catch (e: InterruptedException) {
                e.printStackTrace()
                Logger2.record(e)
            } finally {
                try {
                    eqAudioEffect.lock?.unlock()
                } catch (ex: IllegalMonitorStateException) {
                    ex.printStackTrace()
                }
            }
        }
    }

    /**
     * Needs builder from setupNotification; an uninitialized builder or refused start lands in the
     * catch.
     */
    fun startForegroundNotification() {
        try {
            // Id 1 matches NOTIFICATION_ID, which cancelNotification removes.
            this.startForeground(1, this.builder.build())
        } catch (e: Exception) {
            // On API 31 and above only a ForegroundServiceStartNotAllowedException leads to
            // starting ForegroundPixelActivity; other exceptions there are not printed.
            if (Build.VERSION.SDK_INT >= 31) {
                if (e is ForegroundServiceStartNotAllowedException) {
                    try {
                        val pixelIntent = Intent(this, ForegroundPixelActivity::class.java)
                        pixelIntent.addFlags(268435456)
                        startActivity(pixelIntent)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
            } else {
                e.printStackTrace()
            }
        }
    }

    /**
     * With the switch on, or missing, or no preferences at all, builds an on or off icon and a
     * launch intent and hands them to MediaNotificationUpdater on the main dispatcher; with it off
     * the notification is cancelled.
     */
    fun updateNotification() {
        if (preferences?.getBoolean(
                PREF_ENABLE_NOTI, true
            ) != false
        ) {
            // The icon comes from the drawable as a BitmapDrawable, with a direct resource decode
            // as the fallback when an ExceptionInInitializerError is thrown.
            var smallIcon: Bitmap? = null
            try {
                val drawableResId =
                    if (isEffectEnabled()) R.drawable.desktop_1and1_button01_on else R.drawable.desktop_1and1_button01_off
                smallIcon = (ContextCompat.getDrawable(
                    applicationContext,
                    drawableResId
                ) as BitmapDrawable).bitmap
            } catch (e: ExceptionInInitializerError) {
                val drawableResId =
                    if (isEffectEnabled()) R.drawable.desktop_1and1_button01_on else R.drawable.desktop_1and1_button01_off
                smallIcon = BitmapFactory.decodeResource(resources, drawableResId)
            }

            // May stay null if building the intent fails; the update still runs with a null
            // intent.
            var pendingIntent: PendingIntent? = null
            try {
                val intent =
                    FutureUtils.mainIntent(this).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // Request codes cycle below 500
                val requestCode = ++DeviceSettings.requestCode
                // Trace: a counter at 498 becomes 499 and 499 is used; at 499 it becomes 500, is
                // reset, and 0 is used, so codes stay in 0..499 and successive calls get different
                // PendingIntents.
                if (requestCode >= 500) {
                    DeviceSettings.requestCode = 0
                }
                // API 31 and above require a mutability flag, so FLAG_IMMUTABLE is passed there
                // and NO_FLAGS below it.
                pendingIntent = if (Build.VERSION.SDK_INT >= 31) {
                    PendingIntent.getActivity(
                        this, DeviceSettings.requestCode,
                        intent,
                        PendingIntent.FLAG_IMMUTABLE
                    )
                } else {
                    PendingIntent.getActivity(
                        this,
                        DeviceSettings.requestCode,
                        intent,
                        NO_FLAGS
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Without an icon nothing is posted, leaving any existing notification as it was.
            if (smallIcon != null) {
                CoroutineScope(Dispatchers.Main).launch {
                    MediaNotificationUpdater(this@EQService, smallIcon, pendingIntent).update()
                }
            }
        } else {
            cancelNotification()
        }
    }

    /**
     * Cancels the notification and leaves the foreground state, removing the notification;
     * failures are printed.
     */
    fun cancelNotification() {
        try {
            val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager?
            notificationManager?.cancel(NOTIFICATION_ID)
            stopForeground(true)
            return
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
    }

    companion object {

        /**
         * Flag value passed to PendingIntent.getActivity below API 31.
         */
        const val NO_FLAGS = 0

        private const val NOTIFICATION_ID = 1

        /**
         * Preference key read with a default of true by updateNotification and matched in
         * onSharedPreferenceChanged.
         */
        private const val PREF_ENABLE_NOTI = "enable_notification"

    }
}
