package com.fenvaro.baseeffect.receiver.fenvaro

import unnamed.MusicExtraReceiver

/** A partner player (music.player.equalizer.bass.boost): its TOGGLE_PLAY_ACTION_EQ / STOP_ACTION_EQ broadcasts. */
class MusicPlayer9Receiver : MusicExtraReceiver("music.player.equalizer.bass.boost", 1)
