package unnamed

import android.content.Context

/**
 * The now-playing broadcasts inside the app. The package name is joined to the action text with no
 * separator.
 */
object BroadcastActions {
    /** A player receiver's MusicInfo (extra "music") for the song-info monitor. */
    @JvmStatic
    fun musicInfoAction(context: Context?): String = (context?.packageName ?: "") + "net.fenvaro.eq.receive.action"

    /** Playback started or stopped (extra "isPlaying"). */
    @JvmStatic
    fun playStateAction(context: Context): String = context.packageName + "net.fenvaro.eq.receive.sound.state.change.action"

    /** The current song (extras "name", "artist", "isStatePlayer", "currentPackageName"). */
    @JvmStatic
    fun songInfoAction(context: Context): String = context.packageName + "net.fenvaro.eq.receive.song.info.action"

    /** No song is known any more. */
    @JvmStatic
    fun clearInfoAction(context: Context): String = context.packageName + "net.fenvaro.eq.receive.clear.info.action"
}
