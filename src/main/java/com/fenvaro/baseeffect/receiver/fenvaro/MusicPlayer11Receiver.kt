package com.fenvaro.baseeffect.receiver.fenvaro

import unnamed.MusicExtraReceiver

/** A partner player (audioplayer.musicplayer.bassboost): its TOGGLE_PLAY_ACTION_EQ / STOP_ACTION_EQ broadcasts. */
class MusicPlayer11Receiver : MusicExtraReceiver("audioplayer.musicplayer.bassboost", 1)
