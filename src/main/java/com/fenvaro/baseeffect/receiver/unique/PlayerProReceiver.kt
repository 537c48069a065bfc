/*
 * Passes one player package name and the integer 1 to MusicExtraReceiver. The body stays empty.
 */
package com.fenvaro.baseeffect.receiver.unique

import unnamed.MusicExtraReceiver

class PlayerProReceiver : MusicExtraReceiver("com.tbig.playerprotrial", 1){

}
