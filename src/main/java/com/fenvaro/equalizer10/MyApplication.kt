/*
 * Sets up app-wide state when the process starts, through Android's lifecycle order:
 * attachBaseContext first installs multidex support if the VM lacks it, and onCreate then builds
 * the singletons. The ten-band switch is computed from the SDK level and a saved preference, then
 * written into the preset config under SettingsLock. SkinManager and PrefsHolder are created
 * before the layout factory callbacks attach an observer to the skin manager and before the saved
 * skin is read back. PresetStore, the item caches and the desktop button theme come last, and
 * getActivityClasses adds the one-pixel activities to the inherited list.
 */
package com.fenvaro.equalizer10

import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import com.fenvaro.eqlibrary.activity.EqOnePixelActivity
import com.fenvaro.marquee.MarqueeOnePixelActivity
import com.fenvaro.marquee.ui.MarqueeForegroundPixelActivity
import net.fenvaro.android.xmlparser.application.AbstractApplication
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import unnamed.AppSettings
import unnamed.Bootstrap
import unnamed.CacheAdapter
import unnamed.DrawableUtils
import unnamed.FeatureFlags
import unnamed.ItemCache
import unnamed.ItemStore
import unnamed.LayoutFactoryLifecycleCallbacks
import unnamed.MultiDexInstaller
import unnamed.PresetListener
import unnamed.PresetStore
import unnamed.PresetValues
import unnamed.PrefsHolder
import unnamed.RateParams
import unnamed.SettingsLock
import unnamed.SkinCallback
import unnamed.SkinManager
import unnamed.StoreHolder
import unnamed.TenBandConfig
import unnamed.ThemeBuilder

class MyApplication : AbstractApplication(), FeatureFlags {


    /**
     * Copies the inherited list before appending, so the original is left unchanged.
     * EqOnePixelActivity and MarqueeOnePixelActivity are always added, and
     * MarqueeForegroundPixelActivity only on API 31 (S) or later. For example, API 30 adds two
     * classes and API 31 adds three.
     */
    override fun getActivityClasses(): ArrayList<Class<*>> {
        val list = super.getActivityClasses()
        val tempList: MutableList<Class<*>> = ArrayList(list)
        tempList.add(EqOnePixelActivity::class.java)
        val tempList2: ArrayList<Class<*>> = ArrayList(tempList)
        val list2: MutableList<Class<*>> = ArrayList()
        list2.add(MarqueeOnePixelActivity::class.java)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            list2.add(MarqueeForegroundPixelActivity::class.java)
        }
        tempList2.addAll(list2)
        return tempList2
    }

    override fun onCreate() {
        super.onCreate()
        // Forces the lazily created singleton to initialize
        Bootstrap.instance
        // ten band library switch
        val tenBandConfig = TenBandConfig.instance
        // Both conditions must hold. On API 28 the feature stays off even if
        // "lib_is_changed_ten_band" is true, and a missing preference counts as false.
        tenBandConfig.minSdk = 29
        val isTenBandChanged = getSharedPreferences("setting_preference", Context.MODE_PRIVATE)
            .getBoolean("lib_is_changed_ten_band", false)
        tenBandConfig.isEnabled = Build.VERSION.SDK_INT >= tenBandConfig.minSdk && isTenBandChanged
        // The begin/commit pair runs while SettingsLock.lock is held. Another holder of that lock
        // therefore never sees the values and the ten-band flag half written.
        synchronized(SettingsLock.lock) {
            AppSettings.editor.begin()
            val presetValues = PresetValues(4)
            val presetConfig = AppSettings.presetConfig
            presetConfig.values = presetValues
            presetConfig.tenBandEnabled = TenBandConfig.instance.isEnabled
            AppSettings.commit()
        }
        // Double-checked creation: the outer test skips locking once the instance exists, and the
        // inner test stops a racing thread from building a second one. It must come before the
        // callbacks block below, which calls SkinManager.instance.
        if (SkinManager.instance == null) synchronized(SkinManager::class.java){
            if(SkinManager.instance == null) SkinManager.instance = SkinManager(this)
        }
        // Init PrefsHolder
        if (PrefsHolder.instance == null) synchronized(PrefsHolder::class.java){
            // Must exist before the saved skin is read from its prefs further down.
            if(PrefsHolder.instance == null) PrefsHolder.instance = PrefsHolder(applicationContext, 0)
        }
        if (LayoutFactoryLifecycleCallbacks.instance == null)
            synchronized(LayoutFactoryLifecycleCallbacks::class.java){
                if(LayoutFactoryLifecycleCallbacks.instance == null) {
                    val callbacks = LayoutFactoryLifecycleCallbacks()
                    // The callbacks are registered, installed as factory2 and linked to the skin
                    // manager before being published as the instance. A throw from the factory2
                    // setter, which happens when the inflater already has a factory, is swallowed,
                    // and setup goes on without it.
                    registerActivityLifecycleCallbacks(callbacks)
                    //register factory 2
                    try {
                        LayoutInflater.from(this).factory2 = callbacks.getViewFactory(this)
                    } catch (throwable: Throwable) {
                    }
                    SkinManager.instance.addObserver(callbacks.getActivityHelper(this))
                    LayoutFactoryLifecycleCallbacks.instance = callbacks
                }
            }
        //register skin
        val skinManager = SkinManager.instance
        skinManager.listeners.add(SkinCallback())
        skinManager.autoApplyImmediately = true
        skinManager.enabled = true

        // Restore the saved skin
        val skinName = PrefsHolder.instance.prefs.getString("skin-name", "")
        val skinStrategy = PrefsHolder.instance.prefs.getInt("skin-strategy", -1)
        if (!TextUtils.isEmpty(skinName) && skinStrategy != -1) {
            skinManager.applySkin(skinStrategy, skinName)
        }
        //register PresetStore
        if (PresetStore.instance == null) {
            val presetStore = PresetStore()
            presetStore.activityCount = 0
            presetStore.isInBackground = true
            presetStore.isChangingConfig = false
            presetStore.listeners = CopyOnWriteArrayList()
            PresetStore.instance = presetStore
            registerActivityLifecycleCallbacks(presetStore)
        }
        PresetStore.instance.listeners.add(PresetListener(this))
        //register ItemCache
        ItemCache.adapter = CacheAdapter(2)
        //register ItemStore
        ItemStore.holder = StoreHolder(2)

        //desktop theme
        val themeBuilder = ThemeBuilder.shared()
        themeBuilder.buttonOn = DrawableUtils.getDrawable(
            applicationContext,
            R.drawable.desktop_1and1_button01_on
        )
        themeBuilder.buttonOff = DrawableUtils.getDrawable(
            applicationContext,
            R.drawable.desktop_1and1_button01_off
        )
        themeBuilder.unTintButton = false
        // build() runs after both drawables and the tint flag are set, so it uses these values.
        themeBuilder.build()
    }
    override fun isEnabled(): Boolean {
        return true
    }

    override fun getRateParams(): RateParams {
        return RateParams(
            "audio.sound.effect.bass.virtrualizer.equalizer",
            "feedback@mail.example"
        )
    }

    public override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        Log.i("MultiDex", "Installing application")
        // Returns early when the VM loads multiple dex files itself, so install runs only on older
        // runtimes.
        if (MultiDexInstaller.vmMultidexCapable) {
            Log.i("MultiDex", "VM has multidex support, MultiDex support library is disabled.")
            return
        }

        try {
            var applicationInfo: ApplicationInfo? = null
            try {
                // A RuntimeException here is logged and leaves applicationInfo null, which leads
                // to the early return below instead of a crash.
                applicationInfo = getApplicationInfo()
            } catch (e: RuntimeException) {
                Log.w(
                    "MultiDex",
                    "Failure while trying to obtain ApplicationInfo from Context. " +
                            "Must be running in test mode. Skip patching.",
                    e
                )
            }
            if (applicationInfo == null) {
                Log.i(
                    "MultiDex",
                    "No ApplicationInfo available, i.e. running on a test Context: MultiDex support library is disabled."
                )
                return
            }
            MultiDexInstaller.install(
                this,
                File(applicationInfo.sourceDir),
                File(applicationInfo.dataDir)
            )

        } catch (e: Exception) {
            Log.e("MultiDex", "MultiDex installation failure", e)
            // Any other failure during install is rethrown with its message, so startup stops
            // instead of going on without the extra dex files. "install done" is logged only on
            // success.
            throw RuntimeException(
                "MultiDex installation failed (" + e.message + ")."
            )
        }
        Log.i("MultiDex", "install done")
    }

}
