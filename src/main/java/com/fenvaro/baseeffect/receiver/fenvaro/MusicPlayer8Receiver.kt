package com.fenvaro.baseeffect.receiver.fenvaro

import unnamed.MusicExtraReceiver

/** A partner player (kx.music.equalizer.player): its TOGGLE_PLAY_ACTION_EQ / STOP_ACTION_EQ broadcasts. */
class MusicPlayer8Receiver : MusicExtraReceiver("kx.music.equalizer.player", 1)
