package com.fenvaro.baseeffect.receiver.fenvaro

import unnamed.MusicExtraReceiver

/** A partner player (com.nimblesoft.equalizerplayer): its TOGGLE_PLAY_ACTION_EQ / STOP_ACTION_EQ broadcasts. */
class MusicPlayer5ProReceiver : MusicExtraReceiver("com.nimblesoft.equalizerplayer", 1)
