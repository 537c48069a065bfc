/*
 * Runs the equalizer screen: it builds one seek bar per band, binds to a remote equalizer session
 * and mirrors its state into the sliders, arc dials, preset label and on/off controls. Every band
 * loop reads AppSettings.presetValues.tenBand afresh, giving 10 bands when true and 5 otherwise.
 * onCreate themes the window and then calls initHelper, which runs the superclass onCreate, before
 * the layout, views, receiver, service connection and start-up coroutines are wired; onPause and
 * onDestroy reach the superclass through pauseHelper and finishDestroy. refreshState syncs from
 * the service only while pendingRefresh and windowFocused are both true, and clears pendingRefresh
 * each time.
 */
package com.fenvaro.equalizer10

import android.app.Dialog
import android.app.NotificationManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.os.RemoteException
import android.os.Vibrator
import android.preference.PreferenceManager
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsControllerCompat

import com.fenvaro.eqlibrary.view.EqLinearLayout
import com.fenvaro.eqlibrary.view.EqScrollView
import com.fenvaro.equalizer10.theme.ThemeSelectActivity
import com.fenvaro.equalizer10.view.ArcProgressView
import com.fenvaro.marquee.view.MarqueeView
import com.fenvaro.promotion.ads.helper.AdsHelper
import com.fenvaro.visualizerlib.eq.EqVisualizerManager

import java.lang.ref.WeakReference
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import unnamed.AdHelper
import unnamed.AnimationListener
import unnamed.AppSettings
import unnamed.BaseActivity
import unnamed.AtomicHolder
import unnamed.BackPressedHandler
import unnamed.BandChangeHandler
import unnamed.DelegateImpl
import unnamed.DeviceSettings
import unnamed.DispatchingReceiver
import unnamed.EdgeToEdgeUtils
import unnamed.EqHelper
import unnamed.EqSeekBar
import unnamed.EqStartupCoroutine
import unnamed.EqSession
import unnamed.EqUtils
import unnamed.EqualizerHost
import unnamed.EqualizerServiceConnection
import unnamed.EqualizerSuspendLambda
import unnamed.InsetsHandler
import unnamed.ItemsUpdateListener
import unnamed.LayoutChangeAction
import unnamed.Logger2
import unnamed.LongClickAction
import unnamed.MarqueeUtils
import unnamed.PercentAction
import unnamed.PermissionState
import unnamed.EqPreset
import unnamed.ReceiverCompat
import unnamed.ReminderDialog
import unnamed.ResourceProvider
import unnamed.NameDialogBase
import unnamed.ServiceConnectionRegistry
import unnamed.ServiceConnectionWrapper
import unnamed.PackageActions
import unnamed.PresetDatabase
import unnamed.SettingsUtils
import unnamed.SharedState
import unnamed.ThemeHelper
import unnamed.ThemeSettings
import unnamed.TypedHolder
import unnamed.connectEqService
import unnamed.lowerVolume
import unnamed.raiseVolume
import unnamed.showPresetPopup
import unnamed.loadPresets

/**
 * Main equalizer screen: a 5- or 10-band equalizer with bass boost, virtualizer and
 * volume controls, an audio visualizer and preset selection.
 */
class EQActivity : BaseActivity(), SharedPreferences.OnSharedPreferenceChangeListener, View.OnClickListener, ItemsUpdateListener, EqualizerHost, ResourceProvider {

    companion object {
        const val INITIAL_INDEX = 0

        /** Applies the activity's equalizer on/off state to every band seek bar. */
        @JvmStatic
        fun applyEqEnabled(activity: EQActivity) {
            AppSettings.ensureLoaded()
            // The band count is 10 when AppSettings.presetValues.tenBand holds true and 5 otherwise;
            // the `!!` throws if it is null, so AppSettings.ensureLoaded() must run first.
            val bandCount = if ((AppSettings.presetValues.tenBand as Boolean?)!!) 10 else 5
            // getOrNull turns a band past the array's end into a no-op: with 10 bands configured
            // and a 5-slot bandViews, bands 5 to 9 are skipped instead of throwing.
            for (band in 0 until bandCount) {
                // Both the enabled flag and the EQ flag of each seek bar get the same value, so a
                // band is never left enabled while its EQ flag is off. Right after the ten-band
                // switch the sliders of the old count are still shown, until presetLoadWork
                // rebuilds them.
                activity.bandViews?.getOrNull(band)?.setEnable(activity.eqEnabled)
                activity.bandViews?.getOrNull(band)?.setEqEnable(activity.eqEnabled)
            }
        }
    }

    /**
     * Holds the banner views; onDestroy empties it after the banner is released.
     */
    var adContainer: LinearLayout? = null
    val insetsListener = EqualizerServiceConnection(0, this)
    /**
     * Set true at the end of a refreshState pass that completes without an exception, and false in
     * onDestroy before unbinding.
     */
    var serviceBound = false

    /**
     * The volume dial's scale is 0 to 10000, set in onCreate, and its starting value comes from
     * the "setting_preference" file, defaulting to 1000.
     */
    var volumeView: ArcProgressView? = null
    var bassBoostView: ArcProgressView? = null
    var virtualizerView: ArcProgressView? = null

    /**
     * Both dots switch between the lit and the off dot image in refreshState, following the
     * service's EQ state.
     */
    var redDotLeft: ImageView? = null
    var redDotRight: ImageView? = null

    // Preset line
    @JvmField var presetLine: View? = null
    /**
     * Mirrors the service's EQ switch: the on/off click sets it to the inverse of what the service
     * reports, and applyEqEnabled spreads it to the band sliders. It starts true before the
     * service is read.
     */
    var eqEnabled = true
    /**
     * Created in onCreate, released and nulled in onDestroy; activity results and permission
     * results are forwarded to it while it exists.
     */
    @JvmField var visualizerManager: EqVisualizerManager? = null

    var eqHelper: EqHelper? = null

    /**
     * refreshState does its work only while this is true and resets it first, so each time it is
     * set to true yields at most one sync.
     */
    @JvmField var pendingRefresh = false
    /**
     * Becomes true on the first focus change in either direction and is not reset anywhere in this
     * class.
     */
    var windowFocused = false
    var adBannerLayout: LinearLayout? = null

    /**
     * Indexed by band number, not screen position: in RTL band 0 is the last child of
     * bandContainer but still slot 0 here. The size is the band count at the last createBandViews
     * call.
     */
    var bandViews: Array<EqSeekBar?>? = null
    var bandContainer: EqLinearLayout? = null

    var scrollView: EqScrollView? = null

    /**
     * Both dialogs are dismissed and released in onDestroy.
     */
    var primaryDialog: Dialog? = null
    @JvmField var secondaryDialog: NameDialogBase? = null

    var scaleFactor = 1.0f
    @JvmField var marqueeView: MarqueeView? = null
    var disableOverlay: View? = null

    @JvmField var adVisible = true
    /**
     * Replaced by the localized custom label or a matched preset's name and sent to the service
     * through setPresetName, including again after notification permission results.
     */
    var presetName = "CUSTOM"

    var adHelper: AdHelper? = null

    var rootLayout: ConstraintLayout? = null
    var contentLayout: ConstraintLayout? = null
    var permissionTip: TextView? = null

    var closeButton: ImageView? = null
    var settingsButton: ImageView? = null
    var skinButton: ImageView? = null
    var eqOnOffButton: ImageView? = null
    var presetLayout: View? = null
    var presetText: TextView? = null
    var presetList: ListView? = null
    var titleText: TextView? = null
    var decorViewHelper: PresetDatabase? = null
    /**
     * Compared against the service's band levels by matchesPreset; list order decides which preset
     * wins when several match.
     */
    var presetBands: List<EqPreset>? = null
    /**
     * While true, further user slider moves skip relabeling; only syncPresetFromService clears it,
     * when it finds a matching preset.
     */
    var isCustomPreset = false
    var audioManager: AudioManager? = null
    @JvmField var presetPopup: PopupWindow? = null

    /** Binder interface of the bound equalizer service. */
    @JvmField var eqService: EqSession? = null

    /**
     * onDestroy casts its target to ContextWrapper and uses that as the key for the bound
     * connection in ServiceConnectionRegistry; when it is null only an error is logged.
     */
    var serviceToken: TypedHolder? = null
    @JvmField var vibrator: Vibrator? = null
    /**
     * Dial strength divided by 10 with integer division, e.g. a bass boost strength of 735 stores
     * 73.
     */
    var bassBoostLevel = 0
    var virtualizerLevel = 0
    @JvmField var playButton: ImageView? = null
    /**
     * Follows the "enable_vibration" preference, defaulting to true; when false, the on/off click
     * skips the vibration.
     */
    @JvmField var vibrationEnabled = false
    var preferences: SharedPreferences? = null

    /**
     * Registered for the action filter in onCreate and unregistered in onDestroy.
     */
    val notifyReceiver = DispatchingReceiver(4, this)

    /**
     * When false, onKeyDown returns false for every key, volume keys included, without passing the
     * key to the superclass.
     */
    var volumeKeysEnabled = true

    /**
     * Stores the list, then shows it at once; onResume shows it again whenever
     * SettingsUtils.pendingItems is non-null.
     */
    override fun onItemsUpdated(result: ArrayList<*>) {
        SettingsUtils.setPendingItems(result)
        SettingsUtils.showPendingItems(this)
    }

    /**
     * Uses get(i), so bandViews must already hold at least the current band count, unlike
     * applyEqEnabled, which skips missing slots.
     */
    override fun refreshTheme() {
        AppSettings.ensureLoaded()
        val bandCount = if ((AppSettings.presetValues.tenBand as Boolean?)!!) 10 else 5
        for (i in 0 until bandCount) {
            bandViews?.get(i)?.m_refreshTheme()
        }
    }

    /**
     * Delegates are cached per activity in DelegateImpl.delegates through a WeakReference; a new
     * DelegateImpl is built and stored when there is no entry or its referent has been cleared,
     * otherwise the cached one is returned.
     */
    override fun getDelegate(): AppCompatDelegate {
        val delegates = DelegateImpl.delegates
        var delegate: AppCompatDelegate? = delegates[this]?.get()
        if (delegate == null) {
            delegate = DelegateImpl(this, null, this, this)
            delegates[this] = WeakReference(delegate)
        }
        return delegate
    }

    /**
     * A band slider moved: the service takes the band's level (off the main thread), and a move by
     * the user leaves the named preset for a custom one.
     */
    fun applyBandLevel(band: Int, db: Int, fromUser: Boolean) {
        try {
            // A RemoteException is only printed; the preset label below still switches to custom.
            eqService?.setBandLevel(band, db)
        } catch (e: RemoteException) {
            e.printStackTrace()
        }
        // The isCustomPreset check makes the relabel happen once per custom run, and runOnUiThread
        // lets callers on other threads touch the TextView.
        if (fromUser && !isCustomPreset) {
            runOnUiThread {
                presetText?.setText(R.string.fenvaro_custom)
                presetName = getString(R.string.fenvaro_custom)
                isCustomPreset = true
            }
        }
    }

    /** Sends the loudness level (0 to 10000) to the service, off the main thread. */
    fun setEqIndex(level: Int) {
        // The scope is created per call and is not tied to the activity's lifecycle.
        CoroutineScope(Dispatchers.IO).launch {
            // The level is divided by 10 with integer division before it is passed on: 10000
            // becomes 1000 and 1005 becomes 100.
            EqualizerSuspendLambda(this@EQActivity, level / 10, null).invoke(this, null)
        }
    }

    // Returns true if current bands equal preset `presetIndex`.
    fun matchesPreset(presetIndex: Int): Boolean {
        AppSettings.ensureLoaded()
        val bandCount = if ((AppSettings.presetValues.tenBand as Boolean?)!!) 10 else 5
        // Bands are compared in order and the first difference returns false; e.g. service levels
        // 3,0,-2,0,3 against a preset of 3,0,-2,0,4 fail at band 4. A RemoteException also yields
        // false.
        return try {
            for (i in 0 until bandCount) {
                // With no service bound, bandGain is null, so any band whose preset value is
                // non-null fails to match.
                val service: EqSession? = eqService
                val bandGain = service?.getBandLevel(i)
                // presetIndex must be a valid index into presetBands, since get throws outside its
                // range and only RemoteException is caught.
                val presetVal = presetBands?.get(presetIndex)?.bandValues?.get(i)
                if (bandGain != presetVal) return false
            }
            true
        } catch (e: RemoteException) {
            e.printStackTrace()
            false
        }
    }

    // Dismisses the preset popup if it is showing, otherwise shows it.
    fun togglePresetPopup() {
        val popup = presetPopup
        if (popup != null && popup.isShowing()) {
            // While finishing, the popup is left open and the method still returns; onDestroy
            // dismisses it later.
            if (!isFinishing()) {
                presetPopup?.dismiss()
            }
            return
        }
        // showPresetPopup runs in a new main-thread coroutine.
        CoroutineScope(Dispatchers.Main).launch {
            showPresetPopup(this@EQActivity)
        }
    }

    /**
     * Pulls band levels from the service into the sliders and relabels the preset: the label is
     * first set to custom and sent to the service, then presets are scanned in list order and the
     * first one equal on every band replaces it. With no service it does nothing, and a
     * RemoteException ends the work where it is thrown.
     */
    fun syncPresetFromService() {
        try {
            val service: EqSession = eqService ?: return

            // Update progress bars from current gains
            AppSettings.ensureLoaded()
            val bandCount = if ((AppSettings.presetValues.tenBand as Boolean?)!!) 10 else 5
            for (i in 0 until bandCount) {
                // Each slider gets its band's level from the service; get(i) needs bandViews sized
                // for the current band count.
                bandViews?.get(i)?.setInitDbValue(service.getBandLevel(i))
            }

            // Try to match a named preset
            presetText?.setText(R.string.fenvaro_custom)
            presetName = getString(R.string.fenvaro_custom)
            service.setPresetName(presetName)
            isCustomPreset = true

            presetBands?.let { presets ->
                var i = 0
                val size = presets.size
                while (i < size) {
                    // matchesPreset reads every band from the service again for each candidate, so
                    // n presets cost up to n times the band count in service calls.
                    if (this.matchesPreset(i)) {
                        presetText?.setText(presets[i].name)
                        presetName = presets[i].name
                        service.setPresetName(presetName)
                        isCustomPreset = false
                        // Returning here keeps the first match, e.g. two presets with equal values
                        // leave the earlier one's name.
                        return
                    }
                    i++
                }
            }
        } catch (e: RemoteException) {
            e.printStackTrace()
        }
    }

    // ─── Build band sliders ────────────────────────────────────────────────────
    /** Creates and adds the per-band seek bars to [bandViews] / [bandContainer]. */
    fun createBandViews() {
        AppSettings.ensureLoaded()
        // The array is replaced on every call and sized 10 or 5 from the current setting.
        bandViews = arrayOfNulls(if ((AppSettings.presetValues.tenBand as Boolean?)!!) 10 else 5)
        val container = bandContainer
        // Removing the old sliders first keeps a rebuild after a band-count switch from stacking
        // new sliders beside the old ones.
        container?.removeAllViews()

        val arr = bandViews
        if (arr != null) {

            if (DeviceSettings.getInstance().isRtlLayout) {
                // RTL: add bands in reverse order so band 0 is visually on the RIGHT
                AppSettings.ensureLoaded()
                val bandCount = if ((AppSettings.presetValues.tenBand as Boolean?)!!) 10 else 5
                // For 5 bands, band 4 goes to child position 0 and band 0 to position 4, while arr
                // and the tag still use the band number.
                for (index in (bandCount - 1) downTo 0) {
                    val seekBar = EqSeekBar(this)
                    seekBar.setBackgroundColor(getResources().getColor(android.R.color.transparent))
                    // -1 is MATCH_PARENT for both width and height.
                    seekBar.layoutParams = LinearLayout.LayoutParams(-1, -1)
                    // The tag carries the band number whatever the child position is.
                    seekBar.tag = index
                    arr[index] = seekBar
                    bandContainer?.addView(seekBar, bandCount - 1 - index)
                }
            } else {
                // LTR: add bands in normal order so band 0 is visually on the LEFT
                AppSettings.ensureLoaded()
                val bandCount = if ((AppSettings.presetValues.tenBand as Boolean?)!!) 10 else 5
                for (index in 0 until bandCount) {
                    val seekBar = EqSeekBar(this)
                    seekBar.setBackgroundColor(getResources().getColor(android.R.color.transparent))
                    seekBar.layoutParams = LinearLayout.LayoutParams(-1, -1)
                    seekBar.tag = index
                    arr[index] = seekBar
                    bandContainer?.addView(seekBar, index)
                }
            }

            AppSettings.ensureLoaded()
            val bandCount = if ((AppSettings.presetValues.tenBand as Boolean?)!!) 10 else 5
            for (i in 0 until bandCount) {
                // Listeners are attached after all sliders exist and are keyed by band number, so
                // BandChangeHandler gets the band, not the screen position.
                arr[i]?.setOnSeekBarChangeListener(BandChangeHandler(i, 4, this))
            }
        }
    }

    /**
     * Runs the superclass onCreate, so it belongs in onCreate only, once, before setContentView.
     * If AdHelper(4) throws IllegalStateException, the error is recorded and adHelper stays null,
     * after which onKeyDown returns false for every key.
     */
    fun initHelper(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            adHelper = AdHelper(4)
        } catch (e: IllegalStateException) {
            Logger2.record(e)
            e.printStackTrace()
        }
    }

    /**
     * Runs the superclass onDestroy and then drops the ad helper; onDestroy calls it last, after
     * its own cleanup.
     */
    fun finishDestroy() {
        super.onDestroy()
        adHelper?.unregister(this)
        adHelper = null
    }

    override fun onActivityResult(i: Int, i2: Int, intent: Intent?) {
        super.onActivityResult(i, i2, intent)
        // Request codes 99 and 61024 re-send the preset name to the service once notifications are
        // enabled; 99 is also the code refreshState uses for the notification permission request.
        if ((i == 99 || i == 61024) && NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            val service = eqService
            if (service != null) {
                try {
                    service.setPresetName(presetName)
                } catch (e: RemoteException) {
                    e.printStackTrace()
                }
            }
        }
        SettingsUtils.updateManager?.onActivityResult(this, i, i2)

        // Every result reaches the visualizer manager, after which the record-permission tip is
        // evaluated again.
        visualizerManager?.also {
            it.onActivityResult(i)
            updateRecordTip()
        }
        // 209 is the request code onClick uses for the settings screen; on return the marquee is
        // refreshed with whether music is playing.
        if (i == 209) {
            MarqueeUtils.refresh(this, marqueeView, audioManager?.isMusicActive == true)
        }
    }

    // ─── Click handler ─────────────────────────────────────────────────────────
    override fun onClick(btn: View) {
        try {
            when (btn) {
                skinButton -> startActivity(Intent(this@EQActivity, ThemeSelectActivity::class.java))
                settingsButton -> startActivityForResult(Intent(this@EQActivity, Settings2Activity::class.java), 209)
                // Goes through the dispatcher so the BackPressedHandler added in onCreate handles
                // it.
                closeButton -> onBackPressedDispatcher.onBackPressed()
                eqOnOffButton -> {
                    // The icon is chosen from eqEnabled before the service is read, so it shows
                    // the state after the toggle; after the try, eqEnabled holds the state after
                    // the toggle.
                    eqOnOffButton?.setImageResource(if (!eqEnabled) R.drawable.desktop_1and1_button01_on else R.drawable.desktop_1and1_button01_off)
                    // The pattern waits 0 ms and vibrates 30 ms, and -1 means no repeat.
                    if (vibrationEnabled) vibrator?.vibrate(longArrayOf(0, 30), -1)
                    try {
                        val service = eqService ?: return
                        // The new state is the inverse of what the service reports, so the
                        // service's value, not eqEnabled, decides the toggle.
                        eqEnabled = !service.isEqEnabled()
                        eqService?.setEqEnabled(eqEnabled)
                    } catch (e: RemoteException) {
                        e.printStackTrace()
                    }
                }
                presetLayout -> togglePresetPopup()
                playButton -> {
                    // Playback is toggled only while the activity is neither finishing nor
                    // destroyed.
                    if (eqHelper != null && !isFinishing && !isDestroyed) {
                        eqHelper?.togglePlayback()
                    }
                }
                // The overlay is visible only while the EQ is off, so a tap on it gets the
                // disabled hint.
                disableOverlay -> EqUtils.hintEqDisabled(this@EQActivity, eqOnOffButton)
            }
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }

    /**
     * Re-applies the theme saved under "theme_position" (0 when absent) after every configuration
     * change.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val prefs = PreferenceManager.getDefaultSharedPreferences(this)
        prefs.getInt("theme_position", 0).also {
            ThemeSettings.applyTheme(this, it)
        }
    }

    /**
     * Theme and window bars are set before initHelper runs the superclass onCreate and before
     * setContentView.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        SharedState.attach(this)
        ThemeHelper.applyTheme(this)
        // The contrast calls are applied from API 29 only.
        if (Build.VERSION.SDK_INT >= 29) {
            EdgeToEdgeUtils.disableStatusBarContrast(window)
            EdgeToEdgeUtils.disableNavigationBarContrast(window)
        }
        // false asks for light status and navigation bar icons, suited to dark bars.
        WindowInsetsControllerCompat(getWindow(), getWindow().getDecorView()).isAppearanceLightStatusBars = false
        WindowInsetsControllerCompat(getWindow(), getWindow().getDecorView()).isAppearanceLightNavigationBars = false

        initHelper(savedInstanceState)
        setContentView(R.layout.main_layout)
        rootLayout = findViewById(R.id.cl_root)
        contentLayout = findViewById(R.id.cl_content)
        permissionTip = findViewById(R.id.tv_permission_tip)
        adContainer = findViewById(R.id.adview)
        disableOverlay = findViewById(R.id.vi_disable)

        rootLayout?.also {
            ViewCompat.setOnApplyWindowInsetsListener(it, InsetsHandler(13, this))
        }
        contentLayout?.addOnLayoutChangeListener(LayoutChangeAction(1, this))
        disableOverlay?.setOnClickListener(this)

        marqueeView = findViewById(R.id.marquee_view)

        // ───── Play button ─────
        playButton = findViewById(R.id.play)
        playButton?.setOnClickListener(this)

        // ───── Nav bar ─────
        settingsButton = findViewById(R.id.settings_btn)
        skinButton = findViewById(R.id.skin_btn)
        settingsButton?.setOnClickListener(this)
        skinButton?.setOnClickListener(this)

        closeButton = findViewById(R.id.close_btn)
        closeButton?.setOnClickListener(this)
        closeButton?.setOnLongClickListener(LongClickAction(this))

        presetLayout = findViewById(R.id.preset_layout)
        presetText = findViewById<View>(R.id.preset_tv) as TextView
        presetLine = findViewById(R.id.preset_line)
        presetLayout?.setOnClickListener(this)

        eqOnOffButton = findViewById<View>(R.id.eq_off_on_btn) as ImageView
        eqOnOffButton!!.setOnClickListener(this)

        // ───── Indicator dots ─────
        redDotLeft = findViewById(R.id.red_pot1)
        redDotRight = findViewById(R.id.red_pot2)

        // ───── Arc progress views ─────

        volumeView = findViewById(R.id.volume_level)
        volumeView?.setMaxValue(10000)

        volumeView?.setEnable(true)
        volumeView?.setValueUi(
            getSharedPreferences("setting_preference", Context.MODE_PRIVATE).getInt(PackageActions.getInstance(this).volumeLevelKey(), 1000)
        )
        bassBoostView = findViewById(R.id.bassboot_level)
        bassBoostView?.setEnable(true)
        virtualizerView = findViewById(R.id.virtualizer_level)
        virtualizerView?.setEnable(true)

        virtualizerView?.setOnPercentChangeListener(PercentAction(11, this))

        bassBoostView?.setOnPercentChangeListener(AdHelper(10, this))

        volumeView?.setOnPercentChangeListener(AtomicHolder(12, this))

        // ───── Equaliser band container ─────
        scrollView = findViewById(R.id.eqHorizontalScrollView)
        bandContainer = findViewById(R.id.testLinLayout)
        // Needs bandContainer found first, or the sliders are created but never added to it.
        createBandViews()
        decorViewHelper = PresetDatabase(this)
        // Presets load on an IO coroutine started after decorViewHelper is set.
        CoroutineScope(Dispatchers.IO).launch { loadPresets() }

        // Receiver for service, notification and widget broadcasts.
        val filter = IntentFilter().apply {
            // Five actions are built from the package's action prefix, one is prefixed with the
            // package name and two are fixed strings.
            addAction(PackageActions.concat(PackageActions.getInstance(this@EQActivity).actionPrefix, ".exit_action"))
            addAction(packageName + "net.fenvaro.eq.receive.sound.state.change.action")
            addAction("com.fenvaro.equalizer10.updateui")
            addAction(PackageActions.concat(PackageActions.getInstance(this@EQActivity).actionPrefix, ".main_notify_eq_left"))
            addAction(PackageActions.concat(PackageActions.getInstance(this@EQActivity).actionPrefix, ".main_notify_bb_left"))
            addAction(PackageActions.concat(PackageActions.getInstance(this@EQActivity).actionPrefix, ".main_notify_vi_left"))
            addAction(PackageActions.concat(PackageActions.getInstance(this@EQActivity).actionPrefix, ".changed_ten"))
            addAction("update_noti_and_widget")
        }
        try {
            // From API 33 registration goes through ReceiverCompat, and below that through
            // the plain registerReceiver; any failure is only logged.
            if (Build.VERSION.SDK_INT >= 33) {
                ReceiverCompat.register(this, notifyReceiver, filter)
            } else {
                registerReceiver(notifyReceiver, filter)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // ───── Audio helpers ─────
        visualizerManager = EqVisualizerManager(this, false)
        eqHelper = EqHelper(this)
        audioManager = getSystemService(AUDIO_SERVICE) as AudioManager?
        vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator?
        // Settings writes the vibration switch to the default preferences; absent means on.
        preferences = PreferenceManager.getDefaultSharedPreferences(this)
        preferences?.registerOnSharedPreferenceChangeListener(this)
        // Calling the listener once by hand gives vibrationEnabled its starting value, since
        // registering a listener does not report current values.
        onSharedPreferenceChanged(preferences, "enable_vibration")

        CoroutineScope(Dispatchers.Main).launch {
            // The service connection starts on the main thread in its own coroutine.
            connectEqService(this@EQActivity)
        }
        // The start-up work: the EQ state on the bands, the marquee or the play button, the rating
        // counters, the update check, consent and ads.
        CoroutineScope(Dispatchers.Main).launch {
            EqStartupCoroutine(this@EQActivity, audioManager?.isMusicActive == true, null).invoke(this, null)
        }

        // ───── RTL / locale changed since last run? ─────
        val prefs = PreferenceManager.getDefaultSharedPreferences(this)
        // The saved direction is compared with the locale's current layout direction (0 is LTR, 1
        // is RTL); e.g. saved 0 and current 1 re-applies the saved theme.
        val savedDir = prefs.getInt("theme_direction", 0)
        val currentDir = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault())
        if (savedDir != currentDir) {
            prefs.getInt("theme_position", 0).also {
                ThemeSettings.applyTheme(this, it)
            }
        }
        // Bound to this activity's lifecycle, so the callback is removed when the activity is
        // destroyed.
        onBackPressedDispatcher.addCallback(this, BackPressedHandler(this, 0))
    }

    /**
     * Tears down in order: preference listener, dialogs, preset popup, banner, visualizer, service
     * binding, receiver and SettingsUtils, then the superclass through finishDestroy. The outer
     * try keeps finishDestroy reached whatever the unbind or release steps throw.
     */
    override fun onDestroy() {
        preferences?.unregisterOnSharedPreferenceChangeListener(this)
        primaryDialog?.dismiss()
        primaryDialog = null
        secondaryDialog?.dismiss()
        secondaryDialog = null
        // The dismiss listener is removed first, so dismissing here runs no popup callback.
        presetPopup?.setOnDismissListener(null)
        presetPopup?.dismiss()
        presetPopup = null
        ReminderDialog.current = null
        adBannerLayout?.also {
            AdsHelper.getInstance(getApplication()).releaseBanner(it)
        }
        adContainer?.removeAllViews()
        visualizerManager?.also {
            it.release()
            visualizerManager = null
        }
        try {
            val token = serviceToken
            // Cleared before unbinding, so it reads false even when the unbind fails.
            serviceBound = false
            if (token == null) {
                Log.e("MusicUtils", "Trying to unbind with null token")
            } else {
                // The connection is removed from the registry under the token's context and
                // unbound; an unknown context only logs, and an IllegalArgumentException from
                // unbindService is printed.
                val cm = ServiceConnectionRegistry.connections
                (token.target as ContextWrapper).apply {

                    (cm.remove(this) as ServiceConnectionWrapper?)?.also {
                        try {
                            unbindService(it)
                        } catch (e: IllegalArgumentException) {
                            e.printStackTrace()
                        }
                        cm.isEmpty()
                    } ?: Log.e("MusicUtils", "Trying to unbind for unknown Context")
                }
            }
            // The receiver unregister has its own try, so a failure there does not skip
            // SettingsUtils.release.
            try {
                unregisterReceiver(notifyReceiver)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            SettingsUtils.release(application)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        finishDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Without an ad helper, or with volume keys disabled, every key returns false and is left
        // unhandled.
        if (adHelper == null || !volumeKeysEnabled) return false
        val service = getSystemService(AUDIO_SERVICE) as AudioManager? ?: return false
        when (keyCode) {
            // Both volume keys are consumed at once by returning true while the change runs in a
            // main-thread coroutine; other keys go to the superclass.
            KeyEvent.KEYCODE_VOLUME_DOWN -> {
                CoroutineScope(Dispatchers.Main).launch {
                    lowerVolume(service, this@EQActivity)
                }
                return true
            }
            KeyEvent.KEYCODE_VOLUME_UP -> {
                CoroutineScope(Dispatchers.Main).launch {
                    raiseVolume(service, this@EQActivity)
                }
                return true
            }
            else -> return super.onKeyDown(keyCode, event)
        }
    }

    override fun onPause() {
        // pauseHelper runs the superclass onPause and unregisters the ad helper before the
        // visualizer is told whether the activity is finishing.
        pauseHelper()
        visualizerManager?.also {
            if (it != null) {
                it.onPause(isFinishing)
            }
        }
    }

    override fun onRequestPermissionsResult(i: Int, strArr: Array<String>, iArr: IntArray) {
        super.onRequestPermissionsResult(i, strArr, iArr)
        visualizerManager?.also {
            it.onRequestPermissionsResult(i, strArr, iArr)
            updateRecordTip()
        }
        // For request 99, a denial (a first result other than 0, PERMISSION_GRANTED) opens the
        // notification guide when no rationale is offered now and PermissionState.rationaleShown
        // says none was offered before the request.
        if (i == 99 && iArr.isNotEmpty() && iArr[0] != 0 && !ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.POST_NOTIFICATIONS") && !PermissionState.rationaleShown) {
            PermissionState.showNotificationGuide(this)
        }
        // Codes 99 and 61024 re-send the preset name once notifications are enabled, as in
        // onActivityResult.
        val needsRefresh = i == 99 || i == 61024
        if (needsRefresh && NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            try {
                eqService?.setPresetName(presetName)
            } catch (e: RemoteException) {
                e.printStackTrace()
            }
        }
    }

    override fun onResume() {
        try {
            // An IllegalArgumentException from the superclass onResume is printed, and the
            // pending-items step still runs.
            super.onResume()
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
        try {
            if (SettingsUtils.pendingItems != null) SettingsUtils.showPendingItems(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onSharedPreferenceChanged(prefs: SharedPreferences?, key: String?) {
        // Only the vibration key is handled; the value is read from the preferences field, not
        // from the prefs argument, and defaults to true.
        if ("enable_vibration" == key) {
            vibrationEnabled = preferences?.getBoolean("enable_vibration", true) ?: true
        }
    }

    override fun onStop() {
        super.onStop()
        adHelper?.unregister(this)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Set on gaining or losing focus alike; refreshState still needs pendingRefresh as well.
        windowFocused = true
        refreshState()
    }

    /**
     * Runs only when both flags allow, clearing pendingRefresh first so that later calls do
     * nothing until it is set again.
     */
    fun refreshState() {
        if (!pendingRefresh || !windowFocused) return
        pendingRefresh = false
        try {
            // Tells the service that initialization is over before its state is read.
            eqService?.setInitializing(false)

            // Sync preset/bands back from service
            syncPresetFromService()
            // A missing service gives 0; the stored level is the strength divided by 10, e.g. 500
            // gives 50.
            val bassBoost = eqService?.getBassBoostStrength()?.toFloat() ?: 0
            bassBoostView?.setValueUi(bassBoost.toInt())
            bassBoostLevel = bassBoost.toInt() / 10
            val virtualizer = eqService?.getVirtualizerStrength()?.toFloat() ?: 0
            virtualizerView?.setValueUi(virtualizer.toInt())
            virtualizerLevel = virtualizer.toInt() / 10
            // No service reads as disabled and takes the else branch.
            val enabled = eqService?.isEqEnabled() == true
            if (enabled) {
                presetText?.setEnabled(true)
                presetLayout?.setEnabled(true)
                // true hides the overlay, since setDisableOverlayVisible inverts its argument.
                setDisableOverlayVisible(true)
                eqOnOffButton?.setImageResource(R.drawable.desktop_1and1_button01_on)
                virtualizerView?.setEnable(true)
                volumeView?.setEnable(true)
                bassBoostView?.setEnable(true)
                // The drawable must be a BitmapDrawable; a failed cast is caught by the outer
                // catch and ends the sync there.
                redDotLeft?.setImageBitmap((AppCompatResources.getDrawable(this, R.drawable.iocn_dot) as BitmapDrawable).getBitmap())
                redDotRight?.setImageBitmap((AppCompatResources.getDrawable(this, R.drawable.iocn_dot) as BitmapDrawable).getBitmap())
                presetText?.setTextColor(Color.rgb(244, 244, 244))
            } else {
                AppSettings.ensureLoaded()
                val limit = if ((AppSettings.presetValues.tenBand as Boolean?)!!) 10 else 5
                // The disabled branch turns off every band slider, while the enabled branch leaves
                // the band sliders as they are.
                for (idx in 0 until limit) {
                    bandViews?.get(idx)?.setEnable(false)
                    bandViews?.get(idx)?.setEqEnable(false)
                }
                presetText?.setEnabled(false)
                presetLayout?.setEnabled(false)
                // false shows the overlay, so taps reach the disabled hint in onClick.
                setDisableOverlayVisible(false)
                eqOnOffButton?.setImageResource(R.drawable.desktop_1and1_button01_off)
                virtualizerView?.setEnable(false)
                volumeView?.setEnable(false)
                bassBoostView?.setEnable(false)
                redDotLeft?.setImageBitmap(
                    (AppCompatResources.getDrawable(this, R.drawable.iocn_dot_off) as BitmapDrawable)
                        .getBitmap()
                )
                redDotRight?.setImageBitmap(
                    (AppCompatResources.getDrawable(this, R.drawable.iocn_dot_off) as BitmapDrawable)
                        .getBitmap()
                )
                presetText?.setTextColor(Color.rgb(99, 99, 99))
            }
            animateEqViewIfRtl()
            // Reached only when no step above threw.
            serviceBound = true
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        // The permission check runs even after a failed sync. From API 33 the rationale state is
        // recorded before POST_NOTIFICATIONS is requested with code 99, and below API 33 the guide
        // is shown at once.
        if (Build.VERSION.SDK_INT >= 33) {
            val notificationManager = getSystemService(NotificationManager::class.java)
            if (!notificationManager.areNotificationsEnabled()) {
                PermissionState.rationaleShown = ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.POST_NOTIFICATIONS")
                requestPermissions(arrayOf<String>("android.permission.POST_NOTIFICATIONS"), 99)
            }

        } else PermissionState.showNotificationGuide(this)
    }

    fun pauseHelper() {
        super.onPause()
        adHelper?.unregister(this)
    }

    fun setDisableOverlayVisible(visible: Boolean) {
        var visible = visible
        // The argument is inverted: true hides the overlay (GONE) and false shows it (VISIBLE).
        visible = !visible
        disableOverlay?.setVisibility(if (visible) View.VISIBLE else View.GONE)
    }

    fun updateRecordTip() {
        // The tip shows only when RECORD_AUDIO is not granted and the play button is missing or
        // not visible; e.g. with the permission denied and a visible play button, the tip stays
        // hidden.
        if (ContextCompat.checkSelfPermission(
                this, "android.permission.RECORD_AUDIO"
            ) != PackageManager.PERMISSION_GRANTED && (playButton == null || playButton!!.visibility != View.VISIBLE)
        ) {
            if (permissionTip != null) permissionTip!!.setVisibility(View.VISIBLE)
        } else {
            if (permissionTip != null) permissionTip!!.setVisibility(View.GONE)
        }
    }

    fun animateEqViewIfRtl() {
        // Applies only from API 28 with the RTL layout setting, and only once the scroll view
        // exists.
        if (Build.VERSION.SDK_INT < 28) return
        if (!DeviceSettings.getInstance().isRtlLayout) return
        val sv = scrollView ?: return
        val direction =
            TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL
        val anim: TranslateAnimation =
            TranslateAnimation(
                0.0f, if (direction) sv.width.toFloat() else (-sv.width).toFloat(), 0.0f, 0.0f
            )
        // Zero duration with fillAfter keeps the shifted position once the animation ends.
        anim.duration = 0L
        anim.fillAfter = true
        anim.interpolator = AccelerateInterpolator()
        anim.setAnimationListener(AnimationListener(sv, this))
        bandContainer?.setAnimation(anim)
    }
}
