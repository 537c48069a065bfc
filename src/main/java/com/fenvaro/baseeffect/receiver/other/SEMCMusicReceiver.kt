package com.fenvaro.baseeffect.receiver.other

import unnamed.MusicPackageReceiver

class SEMCMusicReceiver : MusicPackageReceiver("com.sonyericsson.music")
