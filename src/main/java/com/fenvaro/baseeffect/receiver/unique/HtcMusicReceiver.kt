/*
 * Passes one package name and the lowercase string "isplaying" to MusicExtraReceiver. The empty
 * body adds nothing of its own.
 */
package com.fenvaro.baseeffect.receiver.unique

import unnamed.MusicExtraReceiver

class HtcMusicReceiver : MusicExtraReceiver("com.htc.music", "isplaying"){

}
