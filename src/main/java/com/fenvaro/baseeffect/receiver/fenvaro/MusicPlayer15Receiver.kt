package com.fenvaro.baseeffect.receiver.fenvaro

import unnamed.MusicExtraReceiver

/** A partner player (musicplayer.theme.bass.equalizer): its TOGGLE_PLAY_ACTION_EQ / STOP_ACTION_EQ broadcasts. */
class MusicPlayer15Receiver : MusicExtraReceiver("musicplayer.theme.bass.equalizer", 1)
