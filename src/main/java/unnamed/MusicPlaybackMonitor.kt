/*
 * Tracks whether music is playing and which song a player reports, by polling
 * AudioManager.isMusicActive every 600 ms on a background coroutine and by receiving music-info
 * broadcasts. dataReceiver posts each report to messageHandler on the main looper 100 ms later,
 * and handleMusicInfo then updates the song caches, rebroadcasts song info to this app's own
 * package and may queue a session-id message 600 ms later. That message passes the session id to
 * the EqualizerEngine and to the SessionIdListener. A 1600 ms clear timer and the 200 ms check
 * posted when playback starts together wipe the song info if no report has arrived recently. Call
 * start() to launch polling; stop() cancels it and drops every pending callback and message.
 */
package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * A null context skips every broadcast and leaves audioManager null, so polling does nothing.
 * statusCallback is optional, and every equalizer step is skipped when it is null.
 */
class MusicPlaybackMonitor(
    private var context: Context?,
    private val statusCallback: EqualizerEngine?,
) {

    /**
     * Called from checkPlaybackState on the polling coroutine's Default-dispatcher thread, not on
     * the main thread, each time the polled state flips.
     */
    interface PlayingStateListener {
        fun onPlayingChanged(isMusicPlaying: Boolean)
    }

    // --- session id updates ---
    interface SessionIdListener {
        /**
         * Called from messageHandler on the main looper and also from musicInfoReceiver.
         */
        fun onSessionId(sessionId: Int)
    }

    private var receiverActive = false

    /**
     * Loop flag for monitorPlayback. stop() clears it and also cancels the job, so the loop ends
     * at its next delay either way.
     */
    private var running = true
    /**
     * Last observed playback state. Each poll compares against it, and only a change triggers
     * equalizer updates, listener calls and the play-state broadcast.
     */
    var isPlaying: Boolean = false
        private set
    private var coroutineJob: Job? = null

    private var playingListener: PlayingStateListener? = null
    private var sessionListener: SessionIdListener? = null

    private val audioManager: AudioManager? =
        context?.getSystemService(Context.AUDIO_SERVICE) as AudioManager?

    init {
        // Seeds isPlaying asynchronously, so if music is already playing, the first poll sees no
        // change and sends nothing.
        CoroutineScope(Dispatchers.Default).launch {
            isPlaying = audioManager?.isMusicActive ?: false
        }
    }

    /**
     * Starts empty rather than null and is overwritten by every non-null report in
     * handleMusicInfo, even ones the method later skips.
     */
    private var packageNameCache: String? = ""
    var musicNameCache = "unknow"
        private set
    var artistNameCache = "unknow"
        private set
    /**
     * These temp fields hold the last title, artist and album from the specially handled package
     * and are compared against the shared caches further down in handleMusicInfo.
     */
    private var tempMusicName = "unknow"
    private var tempArtistName = "unknow"
    private var tempAlbumName: String = ""

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Posted 200 ms after playback starts. It is cancelled when a usable report arrives or when
     * clearRunnable fires.
     */
    private val checkMusicRunnable = Runnable { checkMusicPlaying(context) }

    companion object {
        /**
         * Returns str unless it is empty: ("a", "x") gives "a", and ("", "x") gives "x", which may
         * be null.
         */
        fun firstNonEmpty(str: String, alt: String?): String? {
            return if (str != "") str else alt
        }
    }

    /**
     * True means no report has been handled in the last 1600 ms, and checkMusicPlaying clears song
     * info only in that state.
     */
    private var mClearMessageTag = true
    private val clearHandler = Handler(Looper.getMainLooper())
    /**
     * Fires 1600 ms after the latest handled report, re-arms clearing and cancels any pending
     * check.
     */
    private val clearRunnable = Runnable {
        mClearMessageTag = true
        handler.removeCallbacks(checkMusicRunnable)
    }

    private val resetHandler = Handler(Looper.getMainLooper())
    private val resetRunnable = Runnable {
        resetAudioController(statusCallback)
    }

    /**
     * Turns the controller active on a background coroutine, but only when it exists and reports
     * ready.
     */
    private fun resetAudioController(controller: EqualizerEngine?) {
        CoroutineScope(Dispatchers.Default).launch {
            if (controller != null) {
                if (controller.isReady()){
                    Logger2.log("resetAudioController")
                    controller.setActive(true)
                }
            }
        }
    }

    /**
     * Resets both caches and the current package, then tells this app's package to clear its info.
     * A failing sendBroadcast is printed, not thrown.
     */
    private fun checkMusicPlaying(context: Context?) {
        if (mClearMessageTag) {
            musicNameCache = "unknow"
            artistNameCache = "unknow"
            SessionStore.getInstance().setCurrentPackage("")
            context?.let { ctx ->
                try {
                    ctx.sendBroadcast(
                        Intent(BroadcastActions.clearInfoAction(ctx))
                            .setPackage(ctx.packageName)
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    val dataReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            intent ?: return
            try {
                val action = intent.action
                if (BroadcastActions.musicInfoAction(context) == action) {
                    receiverActive = true
                    // Sets the class loader so the MusicInfo parcelable can be unpacked from the
                    // extras.
                    intent.setExtrasClassLoader(MusicInfo::class.java.classLoader)

                    // Try to get MusicInfo
                    val musicInfo: MusicInfo? = try {
                        intent.getParcelableExtra("music")
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }

                    // A null musicInfo is still posted, so handleMusicInfo will broadcast
                    // isMusicNull=true with the cached names.
                    val msg = Message.obtain()
                    val b = Bundle()
                    b.putParcelable("music_info", musicInfo)
                    msg.data = b
                    msg.what = 0 // SHOW_MUSIC_INFO
                    // The 100 ms delay runs the report on the main looper through messageHandler
                    // with what=0.
                    messageHandler.sendMessageDelayed(msg, 100)
                }

                // 针对均衡器
                if ("ask.com.kuxun.equalizer.eq.status" == action) {
                    // Replies to the status request with the engine's readiness.
                    statusCallback?.let {
                        PlayerStatusBridge.getInstance().sendStatus(context, it.isReady())
                    }
                }
            } catch (e: ClassCastException) {
                Log.e("TAGF", "dataReceiver ClassCastException !")
                e.printStackTrace()
            } catch (e: Exception) {
                Log.e("TAGF", "dataReceiver Exception !")
                e.printStackTrace()
            }
        }
    }

    /**
     * Waits 600 ms before each check, including the first. Cancelling the job throws inside delay
     * and ends the loop.
     */
    private suspend fun monitorPlayback() {
        while (running) {
            delay(600) // polling interval
            checkPlaybackState()
        }
    }

    private fun checkPlaybackState() {
        val am = audioManager ?: return
        var isPlayingNow: Boolean
        try {
            // Any exception here counts as not playing.
            isPlayingNow = am.isMusicActive
        } catch (e: Exception) {
            e.printStackTrace()
            isPlayingNow = false
        }

        if (isPlayingNow != isPlaying) {
            if (isPlayingNow) {
                statusCallback?.let { controller ->
                    if (EqualizerEngine.isSupported() && controller.getMode() == 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && DeviceSettings.getInstance().enabled) {
                        val primary = controller.isPrimary()
                        val secondary = controller.isSecondary()
                        val tertiary = controller.isTertiary()
                        if (primary && secondary && tertiary) {
                            controller.setActive(true)
                        } else {
                            controller.setActive(true)
                            controller.setPrimary(primary)
                            controller.setSecondary(secondary)
                            controller.setTertiary(tertiary)
                        }
                    }
                }
            }
            if (!isPlayingNow) {
                statusCallback?.let { controller ->
                    if (!EqualizerEngine.isSupported() && controller.getMode() == 0) {
                        val primary = controller.isPrimary()
                        val secondary = controller.isSecondary()
                        val tertiary = controller.isTertiary()
                        if (primary && secondary && tertiary) {
                            controller.setActive(true)
                        } else if (primary || secondary || tertiary) {
                            controller.setActive(true)
                            controller.setPrimary(primary)
                            controller.setSecondary(secondary)
                            controller.setTertiary(tertiary)
                        }
                    }
                }
            }
            isPlaying = isPlayingNow
            playingListener?.onPlayingChanged(isPlaying)
            // If no report is handled within the next 1600 ms window, the check 200 ms later
            // clears the song info. For example, playback starts with no report: at 200 ms the
            // names reset to "unknow".
            if (isPlaying) handler.postDelayed(checkMusicRunnable, 200)
            try {
                context?.let {
                    val intent = Intent(BroadcastActions.playStateAction(it))
                        .setPackage(it.packageName)
                        .putExtra("isPlaying", isPlaying)
                    it.sendBroadcast(intent)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Runs on the main looper for what=0 messages. Each exit below can skip the broadcast and the
     * clear-timer reset.
     */
    private fun handleMusicInfo(msg: Message) {
        val bundle = msg.data
        val musicInfo = bundle.getParcelable<MusicInfo>("music_info")

        // The also assigns packageNameCache for any non-null report. For the special package, a
        // report with playing=false returns here, so no broadcast is sent and the clear timer is
        // not re-armed.
        if (musicInfo != null && "com.samsung.android.app.music.chn" == (musicInfo.packageName.also { packageNameCache = it })) {
            musicInfo.title?.let { tmpTitle ->
                tempMusicName = tmpTitle
                Log.v("TAGF","tmpName value = $tempMusicName")
                if (musicInfo.album != null) tempAlbumName = musicInfo.album.toString()
            }
            musicInfo.artist?.let { tempArtistName = it }
            musicInfo.playing?.let {state ->   if (!state) return }
        }

        // A registered package reporting sessionId 0 does not update the caches or broadcast, but
        // it still resets the clear timer.
        val skipPackage =
            musicInfo != null && musicInfo.sessionId == 0 && MusicReceiverRegistry.containsPackage(packageNameCache)
        if (!skipPackage && musicInfo != null) {
            musicInfo.title?.let { tmpTitle ->
                musicNameCache = tmpTitle
            }
            musicInfo.artist?.let { artistNameCache = it }
            receiverActive = true
            handler.removeCallbacks(checkMusicRunnable)
        }

        if ("com.samsung.android.app.music.chn" == packageNameCache) {
            val artistEq = artistNameCache == tempArtistName
            // Keeps the special package's title only if the artist matches and the album matches
            // exactly. For example, a report with a null album compared with tempAlbumName ""
            // gives false, so the name becomes "unknow".
            musicNameCache = if (artistEq && tempAlbumName.equals(musicInfo?.album, ignoreCase = false)) tempMusicName else "unknow"
        }

        if ("com.musixmatch.android.lyrify" == packageNameCache) {
            Log.e("TAGF", "_______________________" + (audioManager?.isMusicActive != true))
            // For this package, a report that arrives while audio is inactive is dropped before
            // the broadcast and the timer reset.
            if (audioManager?.isMusicActive != true) return
        }

        context?.let { ctx ->
            if (!skipPackage) {
                val broadcast = Intent(BroadcastActions.songInfoAction(ctx))
                    .setPackage(ctx.packageName)
                    .putExtra("isMusicNull", musicInfo == null)
                    .putExtra("name", musicNameCache)
                    .putExtra("artist", artistNameCache)
                    .putExtra("isStatePlayer", musicInfo?.playing)
                    .putExtra("currentPackageName", packageNameCache)
                try {
                    context?.sendBroadcast(broadcast)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                Log.v("TAGF","send song info ---> $musicNameCache"+"_"+artistNameCache)
                val pkg = packageNameCache
                if (pkg != null) {
                    val manager = SessionStore
                    // Keeps the previously stored package when packageNameCache is empty.
                    manager.getInstance().setCurrentPackage(firstNonEmpty(pkg, manager.getInstance().getCurrentPackage()))
                }
            }
        }

        mClearMessageTag = false
        clearHandler.removeCallbacks(clearRunnable)
        // Every handled report pushes clearing 1600 ms further out, so reports arriving closer
        // together than that keep the info alive.
        clearHandler.postDelayed(clearRunnable, 1600)

        if (MusicReceiverRegistry.containsPackage(packageNameCache) || audioManager?.isMusicActive == true) {
            musicInfo?.let { info ->
                val pkg = info.packageName
                if (DeviceSettings.getInstance().enabled && Build.VERSION.SDK_INT >= 28 && Build.BRAND == "samsung") {
                    if ((pkg == "com.samsung.android.app.music.chn" || pkg == "com.google.android.music") && info.playing == true) {
                        // do nothing
                    }
                }
                // Only registered packages get the 600 ms delayed session-id message, and only
                // when the outer condition holds.
                if (MusicReceiverRegistry.containsPackage(pkg)) {
                    val msg = Message.obtain()
                    val b = Bundle()
                    b.putParcelable("music_info", info)
                    msg.data = b
                    msg.what = 1 //SHOW_SESSION_ID
                    messageHandler.sendMessageDelayed(msg, 600L)
                }
            }
        }
    }

    private val messageHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // what 0 carries a song report and what 1 carries a session id, both as the
            // "music_info" parcelable.
            when (msg.what) {
                0 -> {
                    handleMusicInfo(msg)
                }

                1 -> {
                    val info = msg.data.getParcelable<MusicInfo>("music_info")
                    info?.let {
                        val sessionId = it.sessionId
                        val isActive = audioManager?.isMusicActive == true
                        Logger2.i("isMusicActive=${isActive}_sessionId=${sessionId}")
                        // A session id of 0 is ignored while music is active but forwarded when
                        // audio is inactive.
                        if (isActive && sessionId == 0) return
                        statusCallback?.let { controller ->
                            CoroutineScope(Dispatchers.Default).launch {
                                controller.setSessionId(info.sessionId)
                            }
                        }
                        sessionListener?.onSessionId(info.sessionId)
                    }
                }
            }
        }
    }

    /**
     * Unlike dataReceiver, this receiver forwards the session id at once, with no delay, registry
     * check or cache update, and it answers the same status request.
     */
    val musicInfoReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            intent ?: return
            try {
                val action = intent.action
                val expected = BroadcastActions.musicInfoAction(context)
                if (expected == action) {
                    var music: MusicInfo? = null
                    try {
                        music = intent.getParcelableExtra("music")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    music?.let { info ->
                        val pkg = info.packageName
                        if (DeviceSettings.getInstance().enabled
                            && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                            && "samsung" == Build.BRAND
                            && (pkg == "com.samsung.android.app.music.chn" || pkg == "com.google.android.music")
                        ) {
                            val state = info.playing
                            if (state == true) {
                                // no action is taken for these players
                            }
                        }
                        statusCallback?.let {
                            CoroutineScope(Dispatchers.Default).launch {
                                it.setSessionId(info.sessionId)
                            }
                        }
                        sessionListener?.onSessionId(info.sessionId)
                    }
                } else if ("ask.com.kuxun.equalizer.eq.status" == action) {
                    statusCallback?.let {
                        PlayerStatusBridge.getInstance().sendStatus(context, it.isReady())
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun start() {
        // Sets the flag before launching, so the new loop's condition holds.
        running = true
        coroutineJob = CoroutineScope(Dispatchers.Default).launch { monitorPlayback() }
    }

    fun stop() {
        resetHandler.removeCallbacks(resetRunnable)
        running = false
        coroutineJob?.cancel()
        handler.removeCallbacks(checkMusicRunnable)
        clearHandler.removeCallbacks(clearRunnable)
        // Passing null removes every pending what=0 and what=1 message, so queued reports and
        // session ids are lost.
        messageHandler.removeCallbacksAndMessages(null)
        SessionStore.getInstance().setCurrentPackage("")
    }

    /**
     * Replaces any earlier listener; pass null to detach it.
     */
    fun setPlayingListener(listener: PlayingStateListener?) {
        this.playingListener = listener
    }

    fun setSessionListener(listener: SessionIdListener?) {
        this.sessionListener = listener
    }
}
