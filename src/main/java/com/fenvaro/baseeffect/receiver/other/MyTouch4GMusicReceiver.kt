package com.fenvaro.baseeffect.receiver.other

import unnamed.MusicPackageReceiver

class MyTouch4GMusicReceiver : MusicPackageReceiver("com.real.IMP")
