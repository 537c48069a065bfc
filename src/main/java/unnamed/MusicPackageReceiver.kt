package unnamed

import com.fenvaro.baseeffect.receiver.BaseMusicReceiver

/** A player whose broadcasts use the common extras ("track", "artist", "album", "playing"). */
open class MusicPackageReceiver(packageName: String) : BaseMusicReceiver(packageName)
