/*
 * Passes one package name and the string "isPlaying" to MusicExtraReceiver. The empty body adds
 * nothing of its own.
 */
package com.fenvaro.baseeffect.receiver.unique

import unnamed.MusicExtraReceiver

class HonorMusicReceiver : MusicExtraReceiver("com.android.mediacenter", "isPlaying") {
}
