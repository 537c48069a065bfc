/*
 * Keeps one fixed set of 31 music broadcast receivers and registers or unregisters them with an
 * Android Context, together with a caller-supplied default receiver for the equalizer intents. The
 * receiver at position i of receivers is registered with an IntentFilter built from
 * actionGroups[i], so the two arrays are paired only by index and must keep the same length and
 * order. registerReceivers and unregisterReceivers cover every slot. The Late pair covers only a
 * tail slice whose size is EQUALIZER_PACKAGES.size, plus androidReceiver with ANDROID_ACTIONS.
 * Unregistering nulls the slots it visits, so later calls see that change, and per-app receivers
 * are handled only from API 26 on.
 */
package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.os.Build
import com.fenvaro.baseeffect.receiver.AndroidMusicReceiver
import com.fenvaro.baseeffect.receiver.BaseMusicReceiver
import com.fenvaro.baseeffect.receiver.SpotifyMusicReceiver
import com.fenvaro.baseeffect.receiver.fenvaro.MusicPlayer11Receiver
import com.fenvaro.baseeffect.receiver.fenvaro.MusicPlayer12Receiver
import com.fenvaro.baseeffect.receiver.fenvaro.MusicPlayer15Receiver
import com.fenvaro.baseeffect.receiver.fenvaro.MusicPlayer16Receiver
import com.fenvaro.baseeffect.receiver.fenvaro.MusicPlayer1Receiver
import com.fenvaro.baseeffect.receiver.fenvaro.MusicPlayer2Receiver
import com.fenvaro.baseeffect.receiver.fenvaro.MusicPlayer5ProReceiver
import com.fenvaro.baseeffect.receiver.fenvaro.MusicPlayer5Receiver
import com.fenvaro.baseeffect.receiver.fenvaro.MusicPlayer7Receiver
import com.fenvaro.baseeffect.receiver.fenvaro.MusicPlayer8ProReceiver
import com.fenvaro.baseeffect.receiver.fenvaro.MusicPlayer8Receiver
import com.fenvaro.baseeffect.receiver.fenvaro.MusicPlayer9NewReceiver
import com.fenvaro.baseeffect.receiver.fenvaro.MusicPlayer9Receiver
import com.fenvaro.baseeffect.receiver.other.AmazonMusicReceiver
import com.fenvaro.baseeffect.receiver.other.LgMusicReceiver
import com.fenvaro.baseeffect.receiver.other.MusicPlayerReceiver
import com.fenvaro.baseeffect.receiver.other.MyTouch4GMusicReceiver
import com.fenvaro.baseeffect.receiver.other.RdioMusicReceiver
import com.fenvaro.baseeffect.receiver.other.SEMCMusicReceiver
import com.fenvaro.baseeffect.receiver.other.SamsungMusicReceiver
import com.fenvaro.baseeffect.receiver.other.ScrobbleDroidMusicReceiver
import com.fenvaro.baseeffect.receiver.other.WalkmanReceiver
import com.fenvaro.baseeffect.receiver.unique.BanQuSamsungReceiver
import com.fenvaro.baseeffect.receiver.unique.HonorMusicReceiver
import com.fenvaro.baseeffect.receiver.unique.HtcMusicReceiver
import com.fenvaro.baseeffect.receiver.unique.JrtstudioMusicReceiver
import com.fenvaro.baseeffect.receiver.unique.MIUIMusicReceiver
import com.fenvaro.baseeffect.receiver.unique.MusixmatchReceiver
import com.fenvaro.baseeffect.receiver.unique.PlayerProReceiver

/**
 * Registry class that handles dynamic registration of broadcast receivers
 * for the playback broadcasts of various music player apps
 * 
 */
class MusicReceiverRegistry {

    /**
     * Each *_ACTIONS array lists the broadcast actions that go into one receiver slot's filter.
     * actionGroups picks them by position, not by name, so a new group only takes effect once it
     * is placed there at the index of its receiver. The last 13 groups, from
     * BASS_VISUALIZER_ACTIONS to MEDIA_MUSICPLAYER_ACTIONS, use action strings that begin with the
     * entries of EQUALIZER_PACKAGES, in the same order, and the Late methods size their slice from
     * that array's length.
     */
    companion object {
        // Amazon
        val AMAZON_ACTIONS = arrayOf(
            "com.amazon.mp3.playstatechanged",
            "com.amazon.mp3.metachanged",
            "com.amazon.mp3.playbackcomplete"
        )

        // Android
        val ANDROID_ACTIONS = arrayOf(
            "com.android.music.playstatechanged",
            "com.android.music.metachanged",
            "com.android.music.playbackcomplete"
        )

        // HTC
        val HTC_ACTIONS = arrayOf(
            "com.htc.music.metachanged",
            "com.htc.music.playbackcomplete",
            "com.htc.music.playstatechanged"
        )

        // Jrtstudio
        val JRTSTUDIO_ACTIONS = arrayOf(
            "com.jrtstudio.AnotherMusicPlayer.playstatechanged",
            "com.jrtstudio.AnotherMusicPlayer.metachanged",
            "com.jrtstudio.AnotherMusicPlayer.playbackcomplete",
            "music.musicplayer.metachanged",
            "music.musicplayer.playstatechanged",
            "music.musicplayer.playbackcomplete",
            "com.jrtstudio.music.metachanged",
            "com.jrtstudio.music.playstatechanged",
            "com.jrtstudio.music.playbackcomplete"
        )

        // LG
        val LG_ACTIONS = arrayOf(
            "com.lge.music.metachanged",
            "com.lge.music.playstatechanged",
            "com.lge.music.endofplayback"
        )

        // MIUI
        val MIUI_ACTIONS = arrayOf(
            ".player.metachanged",
            "com.miui.player.playstatechanged",
            "com.miui.player.playbackcomplete"
        )

        // MusicPlayer
        val MUSIC_PLAYER_ACTIONS = arrayOf(
            "media.music.musicplayer.action.STATUS_CHANGED",
            "media.music.musicplayer.action.music_changed"
        )

        // Musixmatch
        val MUSIXMATCH_ACTIONS = arrayOf(
            "com.musixmatch.android.lyrify.playstatechanged",
            "com.musixmatch.android.lyrify.metachanged",
            "com.musixmatch.android.lyrify.playbackcomplete"
        )

        // Real
        val REAL_ACTIONS = arrayOf(
            "com.real.IMP.metachanged",
            "com.real.IMP.playbackcomplete",
            "com.real.IMP.playstatechanged"
        )

        // PlayerPro
        val PLAYERPRO_ACTIONS = arrayOf(
            "com.tbig.playerprotrial.metachanged",
            "com.tbig.playerprotrial.playstatechanged",
            "com.tbig.playerprotrial.playbackcomplete"
        )

        // Rdio
        val RDIO_ACTIONS = arrayOf(
            "com.rdio.android.playstatechanged",
            "com.rdio.android.metachanged"
        )

        // Samsung
        val SAMSUNG_ACTIONS = arrayOf(
            "com.samsung.sec.android.MusicPlayer.metachanged",
            "com.samsung.sec.android.MusicPlayer.playbackcomplete",
            "com.samsung.sec.android.MusicPlayer.playstatechanged",
            "com.samsung.music.metachanged",
            "com.samsung.music.playbackcomplete",
            "com.samsung.music.playstatechanged",
            "com.samsung.sec.metachanged",
            "com.samsung.sec.playbackcomplete",
            "com.samsung.sec.playstatechanged",
            "com.samsung.sec.android.metachanged",
            "com.samsung.sec.android.playstatechanged",
            "com.samsung.MusicPlayer.metachanged",
            "com.samsung.MusicPlayer.playbackcomplete",
            "com.samsung.MusicPlayer.playstatechanged"
        )

        // Scrobbler
        val SCROBBLER_ACTIONS = arrayOf(
            "net.jjc1138.android.scrobbler.action.MUSIC_STATUS"
        )

        // SEMC
        val SEMC_ACTIONS = arrayOf(
            "com.sonyericsson.music.playbackcontrol.ACTION_PLAYBACK_PLAY",
            "com.sonyericsson.music.playbackcontrol.ACTION_PLAYBACK_PAUSE",
            "com.sonyericsson.music.metachanged",
            "com.sonyericsson.music.playbackcomplete",
            "com.sonyericsson.music.playstatechanged"
        )

        // Spotify
        val SPOTIFY_ACTIONS = arrayOf(
            "com.spotify.mobile.android.metadatachanged",
            "com.spotify.mobile.android.playbackstatechanged",
            "com.spotify.mobile.android.playbackcomplete",
            "com.spotify.music.metadatachanged",
            "com.spotify.music.playbackstatechanged",
            "com.spotify.music.playbackcomplete"
        )

        // Walkman
        val WALKMAN_ACTIONS = arrayOf(
            "com.sonyericsson.music.TRACK_COMPLETED",
            "com.sonyericsson.music.playbackcontrol.ACTION_SKIPPED",
            "com.sonyericsson.music.playbackcontrol.ACTION_PAUSED",
            "com.sonyericsson.music.playbackcontrol.ACTION_TRACK_STARTED"
        )

        // Android MediaCenter
        val ANDROID_MEDIACENTER_ACTIONS = arrayOf(
            "com.android.mediacenter.playstatechanged",
            "com.andriod.mediacenter.PLAY_MUSIC"
        )

        // Banqu
        val BANQU_ACTIONS = arrayOf(
            "com.banqu.music.metachanged",
            "com.banqu.music.notify.play_state"
        )

        // Bass Visualizer
        val BASS_VISUALIZER_ACTIONS = arrayOf(
            "music.player.material.design.visualizer.equalizer.bass.boost.action.TOGGLE_PLAY_ACTION_EQ"
        )

        // KX Equalizer
        val KX_EQUALIZER_ACTIONS = arrayOf(
            "kx.music.equalizer.player.action.TOGGLE_PLAY_ACTION_EQ",
            "kx.music.equalizer.player.action.STOP_ACTION_EQ"
        )

        // KX Equalizer Pro
        val KX_EQUALIZER_PRO_ACTIONS = arrayOf(
            "kx.music.equalizer.player.pro.action.TOGGLE_PLAY_ACTION_EQ",
            "kx.music.equalizer.player.pro.action.STOP_ACTION_EQ"
        )

        // Equalizer Bassboost
        val EQUALIZER_BASSBOOST_ACTIONS = arrayOf(
            "equalizer.music.player.bassboost.action.TOGGLE_PLAY_ACTION_EQ",
            "equalizer.music.player.bassboost.action.STOP_ACTION_EQ"
        )

        // Nimblesoft Equalizer
        val NIMBLESOFT_EQUALIZER_ACTIONS = arrayOf(
            "com.nimblesoft.equalizerplayer.action.TOGGLE_PLAY_ACTION_EQ",
            "com.nimblesoft.equalizerplayer.action.STOP_ACTION_EQ"
        )

        // PodMusic Equalizer
        val PODMUSIC_EQUALIZER_ACTIONS = arrayOf(
            "podmusic.player.equalizer.bassbooster.action.TOGGLE_PLAY_ACTION_EQ"
        )

        // MusicPlayer EQ
        val MUSIC_PLAYER_EQUALIZER_ACTIONS = arrayOf(
            "music.player.equalizer.bass.boost.action.TOGGLE_PLAY_ACTION_EQ",
            "music.player.equalizer.bass.boost.action.STOP_ACTION_EQ"
        )

        // MusicPlayer EQMP3
        val MUSICPLAYER_EQ_ACTIONS = arrayOf(
            "musicplayer.eq.mp3player.action.TOGGLE_PLAY_ACTION_EQ",
            "musicplayer.eq.mp3player.action.STOP_ACTION_EQ"
        )

        // AudioPlayer Bassboost
        val AUDIOPLAYER_BASSBOOST_ACTIONS = arrayOf(
            "audioplayer.musicplayer.bassboost.action.TOGGLE_PLAY_ACTION_EQ",
            "audioplayer.musicplayer.bassboost.action.STOP_ACTION_EQ"
        )

        // MultiPlayback
        val MULTIPLAYBACK_ACTIONS = arrayOf(
            "multiPlayback.musicplayer.action.TOGGLE_PLAY_ACTION_EQ",
            "multiPlayback.musicplayer.action.STOP_ACTION_EQ"
        )

        // MusicPlayer Audio
        val MUSICPLAYER_AUDIO_ACTIONS = arrayOf(
            "musicplayer.audio.action.TOGGLE_PLAY_ACTION_EQ",
            "musicplayer.audio.action.STOP_ACTION_EQ"
        )

        // MusicPlayer Theme
        val MUSICPLAYER_THEME_ACTIONS = arrayOf(
            "musicplayer.theme.bass.equalizer.action.TOGGLE_PLAY_ACTION_EQ",
            "musicplayer.theme.bass.equalizer.action.STOP_ACTION_EQ"
        )

        // Media MusicPlayer
        val MEDIA_MUSICPLAYER_ACTIONS = arrayOf(
            "media.musicplayer.audioplayer.videoplayer.action.TOGGLE_PLAY_ACTION_EQ",
            "media.musicplayer.audioplayer.videoplayer.action.STOP_ACTION_EQ"
        )

        // Equalizer package names
        val EQUALIZER_PACKAGES = arrayOf(
            "music.player.material.design.visualizer.equalizer.bass.boost",
            "kx.music.equalizer.player",
            "kx.music.equalizer.player.pro",
            "equalizer.music.player.bassboost",
            "com.nimblesoft.equalizerplayer",
            "podmusic.player.equalizer.bassbooster",
            "music.player.equalizer.bass.boost",
            "musicplayer.eq.mp3player",
            "audioplayer.musicplayer.bassboost",
            "multiPlayback.musicplayer",
            "musicplayer.audio",
            "musicplayer.theme.bass.equalizer",
            "media.musicplayer.audioplayer.videoplayer"
        )

        // Utility function to get all equalizer package names
        fun getPackageNames(): Array<String> = EQUALIZER_PACKAGES

        // Utility function to check if a package is supported
        fun containsPackage(packageName: String?): Boolean {
            // Exact, case-sensitive comparison against EQUALIZER_PACKAGES. A null name equals no
            // entry and returns false, and a prefix does not count, so
            // "kx.music.equalizer.player.pro" and "kx.music.equalizer.player" are matched
            // separately.
            return getPackageNames().any { it == packageName }
        }
    }

    // List of action arrays for iteration, in the same order as the receivers
    val actionGroups = arrayOf(
        AMAZON_ACTIONS, ANDROID_ACTIONS, HTC_ACTIONS, JRTSTUDIO_ACTIONS,
        LG_ACTIONS, MIUI_ACTIONS, MUSIC_PLAYER_ACTIONS, MUSIXMATCH_ACTIONS,
        REAL_ACTIONS, PLAYERPRO_ACTIONS, RDIO_ACTIONS, SAMSUNG_ACTIONS,
        SCROBBLER_ACTIONS, SEMC_ACTIONS, SPOTIFY_ACTIONS, WALKMAN_ACTIONS,
        ANDROID_MEDIACENTER_ACTIONS, BANQU_ACTIONS, BASS_VISUALIZER_ACTIONS,
        KX_EQUALIZER_ACTIONS, KX_EQUALIZER_PRO_ACTIONS, EQUALIZER_BASSBOOST_ACTIONS,
        NIMBLESOFT_EQUALIZER_ACTIONS, PODMUSIC_EQUALIZER_ACTIONS, MUSIC_PLAYER_EQUALIZER_ACTIONS,
        MUSICPLAYER_EQ_ACTIONS, AUDIOPLAYER_BASSBOOST_ACTIONS, MULTIPLAYBACK_ACTIONS,
        MUSICPLAYER_AUDIO_ACTIONS, MUSICPLAYER_THEME_ACTIONS, MEDIA_MUSICPLAYER_ACTIONS
    )

    // All 31 receivers
    val amazonReceiver = AmazonMusicReceiver()
    /**
     * androidReceiver fills slot 1 of receivers and is also used directly by the Late methods.
     * Those calls go through this field, so they still reach it after its slot has been set to
     * null.
     */
    val androidReceiver = AndroidMusicReceiver()
    val htcReceiver = HtcMusicReceiver()
    val jrtstudioReceiver = JrtstudioMusicReceiver()
    val lgReceiver = LgMusicReceiver()
    val miuiReceiver = MIUIMusicReceiver()
    val musicPlayerReceiver = MusicPlayerReceiver()
    val musixmatchReceiver = MusixmatchReceiver()
    val myTouch4GReceiver = MyTouch4GMusicReceiver()
    val playerProReceiver = PlayerProReceiver()
    val rdioReceiver = RdioMusicReceiver()
    val samsungReceiver = SamsungMusicReceiver()
    val scrobbleDroidReceiver = ScrobbleDroidMusicReceiver()
    val semcReceiver = SEMCMusicReceiver()
    val spotifyReceiver = SpotifyMusicReceiver()
    val walkmanReceiver = WalkmanReceiver()
    val honorReceiver = HonorMusicReceiver()
    val banQuSamsungReceiver = BanQuSamsungReceiver()
    /**
     * From here on the fields fill slots 18 to 30 of receivers, which is the tail the Late methods
     * handle: 31 receivers minus 13 equalizer packages gives start index 18, and these slots are
     * paired with the 13 equalizer action groups.
     */
    val musicPlayer2Receiver = MusicPlayer2Receiver()
    val musicPlayer8Receiver = MusicPlayer8Receiver()
    val musicPlayer8ProReceiver = MusicPlayer8ProReceiver()
    val musicPlayer5Receiver = MusicPlayer5Receiver()
    val musicPlayer5ProReceiver = MusicPlayer5ProReceiver()
    val musicPlayer7Receiver = MusicPlayer7Receiver()
    val musicPlayer9Receiver = MusicPlayer9Receiver()
    val musicPlayer9NewReceiver = MusicPlayer9NewReceiver()
    val musicPlayer11Receiver = MusicPlayer11Receiver()
    val musicPlayer1Receiver = MusicPlayer1Receiver()
    val musicPlayer12Receiver = MusicPlayer12Receiver()
    val musicPlayer15Receiver = MusicPlayer15Receiver()
    val musicPlayer16Receiver = MusicPlayer16Receiver()

    // Entries are set to null once unregistered
    val receivers = arrayOf<BaseMusicReceiver?>(
        amazonReceiver,    // Index 0
        androidReceiver,   // Index 1
        htcReceiver,       // Index 2
        jrtstudioReceiver, // Index 3
        lgReceiver,        // Index 4
        miuiReceiver,      // Index 5
        musicPlayerReceiver,  // Index 6
        musixmatchReceiver,   // Index 7
        myTouch4GReceiver,    // Index 8
        playerProReceiver,    // Index 9
        rdioReceiver,         // Index 10
        samsungReceiver,      // Index 11
        scrobbleDroidReceiver,// Index 12
        semcReceiver,         // Index 13
        spotifyReceiver,      // Index 14
        walkmanReceiver,      // Index 15
        honorReceiver,        // Index 16
        banQuSamsungReceiver, // Index 17
        musicPlayer2Receiver, // Index 18
        musicPlayer8Receiver, // Index 19
        musicPlayer8ProReceiver, // Index 20
        musicPlayer5Receiver,    // Index 21
        musicPlayer5ProReceiver, // Index 22
        musicPlayer7Receiver,    // Index 23
        musicPlayer9Receiver,    // Index 24
        musicPlayer9NewReceiver, // Index 25
        musicPlayer11Receiver,   // Index 26
        musicPlayer1Receiver,    // Index 27
        musicPlayer12Receiver,   // Index 28
        musicPlayer15Receiver,   // Index 29
        musicPlayer16Receiver    // Index 30
    )

    /**
     * Get the total count of equalizer packages
     */
    fun getPackageCount(): Int = EQUALIZER_PACKAGES.size

    /**
     * Register all broadcast receivers
     * 
     */
    fun registerReceivers(context: Context?, defaultReceiver: BroadcastReceiver?) {
        // Register default receiver first for the EQ intents
        val eqIntentFilter = IntentFilter().apply {
            // Computed from the possibly null context on every call; whatever
            // BroadcastActions.musicInfoAction returns becomes one of the two actions of the
            // default receiver's filter.
            addAction(BroadcastActions.musicInfoAction(context))
            addAction("ask.com.kuxun.equalizer.eq.status")
        }

        // A failure here is only printed, so the per-app receivers below are still registered even
        // if the default one could not be.
        try {
            // Skipped without error when either argument is null.
            if (context != null && defaultReceiver != null) {
                // The overload that takes a flag exists from API 33; RECEIVER_EXPORTED lets
                // broadcasts sent by other apps, such as the player actions here, reach the
                // receiver.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    context.registerReceiver(defaultReceiver, eqIntentFilter, Context.RECEIVER_EXPORTED)
                } else {
                    // Before API 33 the two-argument overload is used, which takes no export flag.
                    context.registerReceiver(defaultReceiver, eqIntentFilter)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Register all receivers on Oreo and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Pairs receivers[i] with actionGroups[i]. Both arrays hold 31 entries, so every index
            // is valid. A receiver added without a matching group would make actionGroups[i] throw
            // ArrayIndexOutOfBoundsException, and that line is outside the try.
            for (i in receivers.indices) {
                // A fresh filter for each slot limits each receiver to its own group's actions.
                val filter = IntentFilter()
                for (action in actionGroups[i]) {
                    filter.addAction(action)
                }
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        // With a null context nothing is registered, yet the loop still runs
                        // through every index.
                        context?.registerReceiver(receivers[i], filter, Context.RECEIVER_EXPORTED)
                    } else {
                        context?.registerReceiver(receivers[i], filter)
                    }
                } catch (e: Exception) {
                    // Errors are printed and passed to Logger2.record, then the loop moves on, so
                    // one failing registration does not stop the remaining slots.
                    e.printStackTrace()
                    Logger2.record(e)
                }
            }
        }
    }

    /**
     * Register the default receiver, the last getPackageCount() receivers and the Android music receiver
     * 
     */
    fun registerLateReceivers(context: Context?, defaultReceiver: BroadcastReceiver?) {
        // Register default receiver first for the EQ intents
        val eqIntentFilter = IntentFilter().apply {
            // Builds the same two-action filter for the default receiver as registerReceivers
            // does.
            addAction(BroadcastActions.musicInfoAction(context))
            addAction("ask.com.kuxun.equalizer.eq.status")
        }

        try {
            if (context != null && defaultReceiver != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    context.registerReceiver(defaultReceiver, eqIntentFilter, Context.RECEIVER_EXPORTED)
                } else {
                    context.registerReceiver(defaultReceiver, eqIntentFilter)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // On Oreo and above, register only the last getPackageCount() receivers
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Example: receivers.size 31 minus getPackageCount() 13 gives indices 18 through 30,
            // which are musicPlayer2Receiver to musicPlayer16Receiver with the BASS_VISUALIZER
            // through MEDIA_MUSICPLAYER groups. If EQUALIZER_PACKAGES grows without matching
            // receivers and groups, the slice shifts onto other slots.
            for (i in (receivers.size - getPackageCount()) until receivers.size) {
                val filter = IntentFilter()
                for (action in actionGroups[i]) {
                    filter.addAction(action)
                }
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        context?.registerReceiver(receivers[i], filter, Context.RECEIVER_EXPORTED)
                    } else {
                        context?.registerReceiver(receivers[i], filter)
                    }
                } catch (e: Exception) {
                    // Unlike registerReceivers, failures here are only printed and are not passed
                    // to Logger2.record.
                    e.printStackTrace()
                }
            }
            // Also register Android actions
            val androidLateFilter = IntentFilter()
            // androidReceiver gets the same ANDROID_ACTIONS it has in slot 1 of the full
            // registration, so after this call both the equalizer tail and these stock player
            // actions are covered.
            for (action in ANDROID_ACTIONS) {
                androidLateFilter.addAction(action)
            }
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    context?.registerReceiver(androidReceiver, androidLateFilter, Context.RECEIVER_EXPORTED)
                } else {
                    context?.registerReceiver(androidReceiver, androidLateFilter)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Unregister all broadcast receivers
     * 
     */
    fun unregisterReceivers(context: Context?, defaultReceiver: BroadcastReceiver?) {
        // Unregister the default receiver
        try {
            if (context != null && defaultReceiver != null) {
                // unregisterReceiver throws IllegalArgumentException for a receiver that is not
                // currently registered; the catch keeps that from stopping the per-app
                // unregistering below.
                context.unregisterReceiver(defaultReceiver)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Mirrors registration: per-app receivers are only registered from API 26, so only then
        // are they unregistered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            for (i in receivers.indices) {
                // A null slot was cleared by an earlier unregister call and is skipped.
                val receiver = receivers[i]
                if (receiver != null) {
                    try {
                        context?.unregisterReceiver(receiver)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // The slot is cleared even when context is null or unregisterReceiver threw,
                    // so no later unregister call retries this receiver through the array.
                    receivers[i] = null
                }
            }
        }
    }

    /**
     * Unregister the default receiver, the last getPackageCount() receivers and the Android music receiver
     * 
     */
    fun unregisterLateReceivers(context: Context?, defaultReceiver: BroadcastReceiver?) {
        // Unregister the default receiver
        try {
            if (context != null && defaultReceiver != null) {
                context.unregisterReceiver(defaultReceiver)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Unregister only the last getPackageCount() receivers
            for (i in (receivers.size - getPackageCount()) until receivers.size) {
                // Only slots 18 to 30 are visited here; slots 0 to 17 keep their receivers for a
                // later unregisterReceivers.
                val receiver = receivers[i]
                if (receiver != null) {
                    try {
                        context?.unregisterReceiver(receiver)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Cleared as in unregisterReceivers, whether or not the call above succeeded.
                    receivers[i] = null
                }
            }
            // Also unregister Android receiver
            try {
                // Goes through the field rather than receivers[1], so slot 1 stays non-null and a
                // later unregisterReceivers will try this receiver again, with any resulting
                // exception caught there.
                context?.unregisterReceiver(androidReceiver)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
