package com.fenvaro.baseeffect.receiver.other

import unnamed.MusicPackageReceiver

class WalkmanReceiver : MusicPackageReceiver("com.sonyericsson.music")
