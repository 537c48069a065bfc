package com.fenvaro.baseeffect.receiver.fenvaro

import unnamed.MusicExtraReceiver

/** A partner player (kx.music.equalizer.player.pro): its TOGGLE_PLAY_ACTION_EQ / STOP_ACTION_EQ broadcasts. */
class MusicPlayer8ProReceiver : MusicExtraReceiver("kx.music.equalizer.player.pro", 1)
