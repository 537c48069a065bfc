package com.fenvaro.baseeffect.receiver.fenvaro

import unnamed.MusicExtraReceiver

/** A partner player (equalizer.music.player.bassboost): its TOGGLE_PLAY_ACTION_EQ / STOP_ACTION_EQ broadcasts. */
class MusicPlayer5Receiver : MusicExtraReceiver("equalizer.music.player.bassboost", 1)
