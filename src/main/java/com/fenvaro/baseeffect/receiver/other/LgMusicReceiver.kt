package com.fenvaro.baseeffect.receiver.other

import unnamed.MusicPackageReceiver

class LgMusicReceiver : MusicPackageReceiver("com.lge.music")
