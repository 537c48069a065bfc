package com.fenvaro.baseeffect.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.audiofx.AudioEffect
import unnamed.BroadcastActions
import unnamed.MusicInfo

/**
 * Hears one music player's broadcasts and hands what they tell (song, play state, audio session)
 * to the effects service's song-info monitor as a MusicInfo.
 */
abstract class BaseMusicReceiver(val playerPackage: String) : BroadcastReceiver() {

    /** The play state the broadcast tells, or null when it tells none. */
    protected open fun isPlaying(intent: Intent): Boolean? =
        if (intent.hasExtra("playing")) intent.getBooleanExtra("playing", false) else null

    override fun onReceive(context: Context, intent: Intent) {
        val info = MusicInfo()
        info.packageName = playerPackage
        info.title = intent.getStringExtra("track")
        info.artist = intent.getStringExtra("artist")
        info.album = intent.getStringExtra("album")
        info.playing = isPlaying(intent)
        info.sessionId = intent.getIntExtra(AudioEffect.EXTRA_AUDIO_SESSION, 0)
        context.sendBroadcast(
            Intent(BroadcastActions.musicInfoAction(context)).setPackage(context.packageName).putExtra("music", info)
        )
    }
}
