package com.fenvaro.baseeffect.receiver.fenvaro

import unnamed.MusicExtraReceiver

/** A partner player (podmusic.player.equalizer.bassbooster): its TOGGLE_PLAY_ACTION_EQ / STOP_ACTION_EQ broadcasts. */
class MusicPlayer7Receiver : MusicExtraReceiver("podmusic.player.equalizer.bassbooster", 1)
