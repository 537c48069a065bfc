package com.fenvaro.baseeffect.receiver.other

import unnamed.MusicPackageReceiver

class SamsungMusicReceiver : MusicPackageReceiver("com.sec.android.app.music")
