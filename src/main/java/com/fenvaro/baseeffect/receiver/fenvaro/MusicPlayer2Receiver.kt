package com.fenvaro.baseeffect.receiver.fenvaro

import unnamed.MusicExtraReceiver

/** A partner player (music.player.material.design.visualizer.equalizer.bass.boost): its TOGGLE_PLAY_ACTION_EQ / STOP_ACTION_EQ broadcasts. */
class MusicPlayer2Receiver : MusicExtraReceiver("music.player.material.design.visualizer.equalizer.bass.boost", 1)
