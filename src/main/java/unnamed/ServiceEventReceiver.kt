/*
 * Handles the broadcasts the effects service registers for, with one receiver per kind sharing the
 * same service. Kind 0 switches between five and ten bands: it stores the choice in preferences
 * and in the shared settings, saves the current levels, resizes the engine's level array,
 * reapplies and reactivates the effects, and then announces the change and refreshes the UI. Kind
 * 1 starts a one-pixel activity when the screen turns off. Kind 2 shuts the service down on a stop
 * request. Any other kind answers a partner player's bind or unbind request.
 */
package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import com.fenvaro.eqlibrary.activity.EqOnePixelActivity
import com.fenvaro.equalizer10.service.EQService

/**
 * The effects service's receivers; kind picks the role: 0 the ten-band switch and the foreground
 * retry, 1 screen off, 2 stop requests from other apps, 3 partner-player bind requests.
 */
class ServiceEventReceiver(val service: EQService, val kind: Int) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        when (kind) {
            0 -> {
                val action = intent?.action ?: return
                val prefix = PackageActions.getInstance(service).actionPrefix
                if (action == PackageActions.concat(prefix, ".settings_changed_ten")) {
                    val tenBand = intent.getBooleanExtra("bundle_is_changed_ten_band", false)
                    service.getSharedPreferences("setting_preference", Context.MODE_PRIVATE).edit()
                        .putBoolean("lib_is_changed_ten_band", tenBand).apply()
                    // Holding the lock between begin and commit keeps this batch of setting writes
                    // from interleaving with other writers of the same settings.
                    synchronized(SettingsLock.lock) {
                        AppSettings.editor.begin()
                        // Ten bands take effect only when the device's SDK level reaches minSdk,
                        // so a true extra on an older device still leaves five bands.
                        TenBandConfig.instance.isEnabled = Build.VERSION.SDK_INT >= TenBandConfig.instance.minSdk && tenBand
                        AppSettings.presetConfig.tenBandEnabled = TenBandConfig.instance.isEnabled
                        AppSettings.commit()
                    }
                    // The levels of the old band count are kept, and those stored for the new one
                    // come back on rebuilt effects.
                    val engine = service.eqAudioEffect
                    // The old levels are saved before the array is replaced, since the new array
                    // starts as all zeros, sized 10 or 5.
                    EqBandStore.saveBandLevels(service, engine.bandLevels)
                    engine.bandLevels = IntArray(if (TenBandConfig.instance.isEnabled) 10 else 5)
                    engine.refreshSettings()
                    engine.setActive(true)
                    // setPackage limits the announcement to this app's own receivers.
                    service.sendBroadcast(Intent(PackageActions.concat(prefix, ".changed_ten")).setPackage(service.packageName))
                    service.notifyUiUpdated()
                } else if (action == PackageActions.concat(prefix, ".EXECUTE_START_FOREGROUND")) {
                    service.startForegroundNotification()
                }
            }

            1 -> {
                // Screen off: a one-pixel activity keeps the process in the foreground.
                try {
                    service.startActivity(Intent(service, EqOnePixelActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            2 -> {
                // A stop request whose bundle_pgk names this app's own package is ignored, so only
                // other packages can stop the service this way.
                if (intent != null && TextUtils.equals(intent.action, "fenvaro.equalizer.service.stop")
                    && !TextUtils.equals(intent.getStringExtra("bundle_pgk"), context?.packageName)
                ) {
                    Logger2.log("${context?.packageName} kill")
                    // Effects are released before the notification goes and the service stops.
                    service.stopEffect()
                    service.cancelNotification()
                    service.stopSelf()
                }
            }

            else -> {
                if (intent == null) return
                if (TextUtils.equals(intent.action, "fenvaro_music_ask_bind_eq_info")) {
                    // The player's initiative flag is passed back unchanged, and it defaults to
                    // true when the request lacks it.
                    val initiative = intent.getBooleanExtra("initiative", true)
                    val intent = Intent(Intent("fenvaro_eq_ask_music_bind_eq_service")).also {
                        it.putExtra("component_pkg", context!!.packageName)
                        // Names the service the player is to bind, not this receiver.
                        it.putExtra("component_cls", service.javaClass.canonicalName)
                        it.putExtra("bind", true)
                        it.putExtra("initiative", initiative)
                    }
                    try {
                        context!!.sendBroadcast(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else if (TextUtils.equals(intent.action, "fenvaro_music_ask_unbind_eq")) {
                    // An unbind request without a pck extra is dropped.
                    val pck = intent.getStringExtra("pck") ?: return
                    val registry = service.slaveManager
                    for (i in 0 until registry.boundClients.size) {
                        val temp = registry.boundClients[i]
                        // Each bound client is matched by the first key of its map, which is
                        // compared with pck.
                        val key = temp.entries.iterator().next().key
                        if (TextUtils.equals(pck, key)) {
                            try {
                                registry.boundClients.removeAt(i)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            // The method returns right after the first match, so each request
                            // removes at most one client and the loop never goes on over the
                            // shortened list.
                            return
                        }
                    }
                }
            }
        }
    }
}
