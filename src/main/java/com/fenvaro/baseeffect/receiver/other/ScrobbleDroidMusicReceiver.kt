package com.fenvaro.baseeffect.receiver.other

import unnamed.MusicPackageReceiver

class ScrobbleDroidMusicReceiver : MusicPackageReceiver("net.jjc1138.android.scrobbler")
