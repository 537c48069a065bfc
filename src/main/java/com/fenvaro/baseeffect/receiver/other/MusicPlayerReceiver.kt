package com.fenvaro.baseeffect.receiver.other

import unnamed.MusicPackageReceiver

class MusicPlayerReceiver : MusicPackageReceiver("media.music.musicplayer")
