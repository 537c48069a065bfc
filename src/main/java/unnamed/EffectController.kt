package unnamed

import android.app.Service
import android.content.Intent
import android.content.IntentFilter
import android.os.IBinder
import com.fenvaro.equalizer10.service.EQService

/**
 * Base of the effects service: it holds the effect engine, answers binds with the binder interface,
 * and hears stop requests and partner-player bind requests from other apps.
 */
abstract class EffectController : Service(), MusicPlaybackMonitor.PlayingStateListener,
    MusicPlaybackMonitor.SessionIdListener {

    lateinit var eqAudioEffect: EqualizerEngine

    /** The partner players bound to this service. */
    lateinit var slaveManager: BindRegistry

    private val binder by lazy { EqualizerServiceStub(this) }
    private val stopReceiver by lazy { ServiceEventReceiver(this as EQService, 2) }
    private val bindReceiver by lazy { ServiceEventReceiver(this as EQService, 3) }

    abstract fun updateWidgets()

    abstract fun notifyUiUpdated()

    abstract fun refreshWidgetsDelayed()

    override fun onCreate() {
        super.onCreate()
        slaveManager = BindRegistry()
        ReceiverCompat.registerExported(this, stopReceiver, IntentFilter("fenvaro.equalizer.service.stop"))
        val bindFilter = IntentFilter("fenvaro_music_ask_bind_eq_info")
        bindFilter.addAction("fenvaro_music_ask_unbind_eq")
        ReceiverCompat.registerExported(this, bindReceiver, bindFilter)
    }

    override fun onDestroy() {
        unregisterReceiver(stopReceiver)
        unregisterReceiver(bindReceiver)
        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder = binder

    /** Switches the effects off and releases them. */
    fun stopEffect() {
        eqAudioEffect.setActive(false)
    }

    /** Switches the effects on or off (which: -1, all of them) and redraws widgets and UI. */
    fun setEffectEnabled(which: Int, enabled: Boolean) {
        eqAudioEffect.applyEnabled(enabled)
        updateWidgets()
        notifyUiUpdated()
    }

    override fun onPlayingChanged(isMusicPlaying: Boolean) {
        refreshWidgetsDelayed()
    }

    /** The engine follows the player's session itself (EqualizerEngine.setSessionId). */
    override fun onSessionId(sessionId: Int) {
    }
}
