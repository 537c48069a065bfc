package com.fenvaro.baseeffect.receiver.fenvaro

import unnamed.MusicExtraReceiver

/** A partner player (multiPlayback.musicplayer): its TOGGLE_PLAY_ACTION_EQ / STOP_ACTION_EQ broadcasts. */
class MusicPlayer1Receiver : MusicExtraReceiver("multiPlayback.musicplayer", 1)
