/*
 * Passes one player package name and the integer 1 to MusicExtraReceiver. The empty body adds
 * nothing of its own.
 */
package com.fenvaro.baseeffect.receiver.unique

import unnamed.MusicExtraReceiver

class JrtstudioMusicReceiver : MusicExtraReceiver("com.jrtstudio.AnotherMusicPlayer", 1){

}
