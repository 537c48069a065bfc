package com.fenvaro.baseeffect.receiver.fenvaro

import unnamed.MusicExtraReceiver

/** A partner player (media.musicplayer.audioplayer.videoplayer): its TOGGLE_PLAY_ACTION_EQ / STOP_ACTION_EQ broadcasts. */
class MusicPlayer16Receiver : MusicExtraReceiver("media.musicplayer.audioplayer.videoplayer", 1)
