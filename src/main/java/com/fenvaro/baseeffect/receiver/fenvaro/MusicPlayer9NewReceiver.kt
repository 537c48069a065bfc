package com.fenvaro.baseeffect.receiver.fenvaro

import unnamed.MusicExtraReceiver

/** A partner player (musicplayer.eq.mp3player): its TOGGLE_PLAY_ACTION_EQ / STOP_ACTION_EQ broadcasts. */
class MusicPlayer9NewReceiver : MusicExtraReceiver("musicplayer.eq.mp3player", 1)
