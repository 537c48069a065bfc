/*
 * Routes broadcasts to one of three owners, chosen by kind: 4 updates the equalizer screen, 6
 * drives the floating marquee service, and 7 updates the settings screen. The target is cast to
 * that owner's type only inside its branch, so a kind paired with the wrong target throws
 * ClassCastException when a broadcast arrives. Most actions are compared against strings built
 * from the PackageActions prefix for the current context, and the first match in each if-chain
 * wins. A kind other than 4, 6 or 7 leaves every broadcast unhandled.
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

import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.lifecycleScope
import com.fenvaro.equalizer10.EQActivity
import com.fenvaro.equalizer10.R
import com.fenvaro.equalizer10.Settings2Activity
import com.fenvaro.marquee.MarqueeFloatingWindowService
import com.fenvaro.marquee.MarqueeOnePixelActivity



import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import skin.support.widget.SkinCompatCheckBox

class DispatchingReceiver(
    // Selects which owner the broadcast is handed to and how it is read.
    val kind: Int,
    val target: Any?
) : BroadcastReceiver() {

    /**
     * Kinds 4 and 6 force context and intent to be non-null and throw on null. Kind 7 skips a null
     * intent instead.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        when (kind) {
            4 -> {
                // These bare non-null assertions throw on null. After them, the compiler treats
                // both parameters as non-null for the rest of the branch.
                context!!
                intent!!
                // A null action returns before the target is cast, so it never touches the
                // activity.
                if (intent.action == null) return
                // The exit action is the package action prefix plus ".exit_action". It is checked
                // before every other action.
                val isExit = PackageActions.concat(PackageActions.getInstance(context).actionPrefix, ".exit_action") == intent.action
                val activity = target as EQActivity
                if (isExit) {
                    activity.finish()
                } else if (PackageActions.concat(PackageActions.getInstance(context).actionPrefix, ".changed_ten") == intent.action) {
                    // The preset reload runs on the IO dispatcher in a fresh scope, which is not
                    // bound to the activity's lifecycle.
                    CoroutineScope(Dispatchers.IO).launch { activity.loadPresets() }
                } else if (intent.action == context.packageName + "net.fenvaro.eq.receive.sound.state.change.action") {
                    // A missing isPlaying extra counts as stopped, so the play button is shown.
                    if (intent.getBooleanExtra("isPlaying", false)) {
                        // The ad dialog is applied only on the first playing broadcast while
                        // adVisible is true. The flag is cleared first, so later broadcasts skip
                        // this step.
                        if (activity.adVisible) {
                            activity.adVisible = false
                            activity.visualizerManager?.applyDialog()
                        }
                        activity.playButton?.visibility = View.GONE
                        // The third argument tells the marquee whether playback is active: true
                        // here, false in the stopped branch below.
                        MarqueeUtils.refresh(activity, activity.marqueeView, true)
                    } else {
                        activity.playButton?.visibility = View.VISIBLE
                        MarqueeUtils.refresh(activity, activity.marqueeView, false)
                    }
                    // The record tip refreshes in both the playing and the stopped case.
                    activity.updateRecordTip()
                } else {
                    // The early return is only reached when eqService is non-null; with no
                    // service, an updateui broadcast falls through to the notify-action checks
                    // below and matches none of them.
                    if (intent.action == "com.fenvaro.equalizer10.updateui") {
                        val service = activity.eqService
                        if (service != null) {
                            try {
                                // isEqEnabled is a call on the service. Any exception thrown from
                                // here to the style launch is printed and stops the remaining view
                                // updates.
                                val enabled = service.isEqEnabled()
                                activity.eqEnabled = enabled
                                if (!enabled) {
                                    activity.presetText?.isEnabled = false
                                    activity.presetLayout?.isEnabled = false
                                    // The disabled branch passes false to
                                    // setDisableOverlayVisible, and the enabled branch passes
                                    // true.
                                    activity.setDisableOverlayVisible(false)
                                    // Disabled text turns grey (99,99,99). The enabled branch uses
                                    // near-white (244,244,244).
                                    activity.presetText?.setTextColor(Color.rgb(99, 99, 99))
                                    activity.eqOnOffButton?.setImageResource(R.drawable.desktop_1and1_button01_off)
                                    activity.virtualizerView?.setEnable(false)
                                    activity.volumeView?.setEnable(false)
                                    activity.bassBoostView?.setEnable(false)
                                    // Each drawable is cast to BitmapDrawable, and both dots get
                                    // the same bitmap.
                                    activity.redDotLeft?.setImageBitmap(
                                        (AppCompatResources.getDrawable(activity, R.drawable.iocn_dot_off) as BitmapDrawable).bitmap
                                    )
                                    activity.redDotRight?.setImageBitmap(
                                        (AppCompatResources.getDrawable(activity, R.drawable.iocn_dot_off) as BitmapDrawable).bitmap
                                    )
                                } else {
                                    activity.presetLayout?.isEnabled = true
                                    activity.setDisableOverlayVisible(true)
                                    activity.presetText?.isEnabled = true
                                    activity.presetText?.setTextColor(Color.rgb(244, 244, 244))
                                    activity.eqOnOffButton?.setImageResource(R.drawable.desktop_1and1_button01_on)
                                    activity.virtualizerView?.setEnable(true)
                                    activity.volumeView?.setEnable(true)
                                    activity.bassBoostView?.setEnable(true)
                                    activity.redDotLeft?.setImageBitmap(
                                        (AppCompatResources.getDrawable(activity, R.drawable.iocn_dot) as BitmapDrawable).bitmap
                                    )
                                    activity.redDotRight?.setImageBitmap(
                                        (AppCompatResources.getDrawable(activity, R.drawable.iocn_dot) as BitmapDrawable).bitmap
                                    )
                                }
                                // The shared enabled state is applied after the views are set. The
                                // marquee restyle runs in lifecycleScope, so it is cancelled if
                                // the activity is destroyed.
                                EQActivity.applyEqEnabled(activity)
                                activity.lifecycleScope.launch { applyMarqueeStyle(activity) }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            // An updateui broadcast with a service ends here, even when the try
                            // block failed.
                            return
                        }
                    }
                    val isEqLeft = PackageActions.concat(PackageActions.getInstance(activity).actionPrefix, ".main_notify_eq_left") == intent.action
                    // Ten bands is the default. It drops to five when the ten-band setting is
                    // false.
                    var bandCount = 10
                    if (isEqLeft) {
                        val primaryDialog = activity.primaryDialog
                        // Each dialog is dismissed only while it is showing and the activity is
                        // alive. The popup check below tests isFinishing only.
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
                        // A missing eq_position selects index 0. An index outside presetBands
                        // throws.
                        val eqPosition = intent.getIntExtra("eq_position", 0)
                        val presetBands = activity.presetBands
                        if (presetBands != null) {
                            val preset = presetBands[eqPosition]
                            if (preset != null) {
                                val text = preset.name
                                if (text != null) {
                                    activity.presetText?.text = text
                                }
                            }
                        }
                        // Reads the name back from the text view; when presetText is null this
                        // stores the string "null".
                        activity.presetName = (activity.presetText?.text).toString()
                        activity.isCustomPreset = false
                        // The settings are loaded before the ten-band flag is read.
                        AppSettings.ensureLoaded()
                        // The setting is cast to Boolean? and then asserted non-null, so an unset
                        // value throws here.
                        val isTenBand = AppSettings.presetValues.tenBand as Boolean?
                        if (!isTenBand!!) {
                            bandCount = 5
                        }
                        // Example: with tenBand false, bands 0 to 4 get the preset's dB values,
                        // and bands 5 to 9 keep their previous values.
                        for (band in 0 until bandCount) {
                            val presets = activity.presetBands
                            if (presets != null) {
                                val bandViews = activity.bandViews
                                if (bandViews != null) {
                                    // The preset entry is asserted non-null here, although the
                                    // name step above tolerated a null entry.
                                    bandViews[band]?.setInitDbValue(presets[eqPosition]!!.bandValues[band])
                                }
                            }
                        }
                    } else {
                        val isBassBoostLeft = PackageActions.concat(PackageActions.getInstance(activity).actionPrefix, ".main_notify_bb_left") == intent.action
                        // The level is 500 when there is no service or the call throws
                        // RemoteException, giving a stored level of 500 / 10 = 50.
                        var level = 500.0f
                        if (isBassBoostLeft) {
                            try {
                                val service = activity.eqService
                                if (service != null) {
                                    // The service strength goes through Float and back to Int.
                                    // Example: 730 is shown as 730, and bassBoostLevel becomes 73.
                                    level = service.getBassBoostStrength().toFloat()
                                }
                            } catch (e: RemoteException) {
                                e.printStackTrace()
                            }
                            activity.bassBoostView?.setValueUi(level.toInt())
                            activity.bassBoostLevel = level.toInt() / 10
                        } else if (PackageActions.concat(PackageActions.getInstance(activity).actionPrefix, ".main_notify_vi_left") == intent.action) {
                            try {
                                val service = activity.eqService
                                if (service != null) {
                                    level = service.getVirtualizerStrength().toFloat()
                                }
                            } catch (e: RemoteException) {
                                e.printStackTrace()
                            }
                            activity.virtualizerView?.setValueUi(level.toInt())
                            activity.virtualizerLevel = level.toInt() / 10
                        }
                    }
                }
            }

            6 -> {
                val intentAction: String? = intent!!.action
                // On screen off, the service launches the one-pixel activity.
                // FLAG_ACTIVITY_NEW_TASK is required because the launch comes from a service
                // context.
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
                    // The stop action ends the service.
                    service.stopSelf()
                } else if (MarqueeActions.getSwitchFloatingAction(context) == intentAction) {
                    Log.d("TAGF", "MarqueeFloatingWindowService_onReceive_getSwitchFloatingAction")
                    PermissionHelper.getInstance()
                    // The floating toggle runs only when the permission helper reports that it is
                    // granted.
                    if (PermissionHelper.isGranted(context)) {
                        // The floating preference is inverted. When it ends up disabled, the
                        // floating mode is reset to 1.
                        MarqueePrefs.setFloatingEnabled(context, !MarqueePrefs.isFloatingEnabled(context))
                        if (!MarqueePrefs.isFloatingEnabled(context)) {
                            MarqueePrefs.setFloatingMode(context, 1)
                        }
                        // The window is refreshed and then shown. Only after that is the container
                        // given the floating view's visibility, and the window state applied.
                        service.refreshFloatingWindow()
                        MarqueeUtils.showFloatingView(service.application, service.floatingView, service.windowParams)
                        service.containerView.visibility = service.floatingView.visibility
                        service.applyWindowState()
                    } else {
                        // Without the permission, floating is switched off and the service stops
                        // itself.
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
                    // TextUtils.equals accepts a null action, so an intent with no action simply
                    // matches nothing.
                    val isExit = TextUtils.equals(intent.action, PackageActions.getInstance(context!!).exitAction())
                    val activity = target as Settings2Activity
                    if (isExit) {
                        activity.finish()
                    } else if (TextUtils.equals(intent.action, PackageActions.concat(PackageActions.getInstance(context).actionPrefix, ".changed_ten"))) {
                        // The flag is read from the "setting_preference" file, defaulting to
                        // false. It is copied to both the field and the checkbox so the two agree.
                        val isChangedTenBand = context!!.getSharedPreferences("setting_preference", Context.MODE_PRIVATE)
                            .getBoolean("lib_is_changed_ten_band", false)
                        activity.isChangedTenBand = isChangedTenBand
                        (activity.binding.checkboxChanged as SkinCompatCheckBox).isChecked = isChangedTenBand
                    }
                }
            }

        }
    }

    /**
     * This constructor takes target before kind and delegates to the primary constructor with the
     * two swapped back.
     */
    constructor(target: Any?, kind: Int, flag: Boolean) : this(kind, target)

}
