package unnamed

import android.content.Intent
import com.fenvaro.baseeffect.receiver.BaseMusicReceiver

/** A player that tells its play state in the boolean extra playingKey. */
open class MusicExtraReceiver(packageName: String, private val playingKey: String) : BaseMusicReceiver(packageName) {

    /** 1: the common "playing" extra. */
    constructor(packageName: String, @Suppress("UNUSED_PARAMETER") common: Int) : this(packageName, "playing")

    override fun isPlaying(intent: Intent): Boolean? =
        if (intent.hasExtra(playingKey)) intent.getBooleanExtra(playingKey, false) else null
}
