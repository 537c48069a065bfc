/*
 * Passes one player package name and the integer 1 to MusicExtraReceiver. The body stays empty.
 */
package com.fenvaro.baseeffect.receiver.unique

import unnamed.MusicExtraReceiver

class MIUIMusicReceiver : MusicExtraReceiver("com.miui.player", 1){

}
