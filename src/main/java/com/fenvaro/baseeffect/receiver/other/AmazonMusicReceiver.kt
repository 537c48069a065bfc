package com.fenvaro.baseeffect.receiver.other

import unnamed.MusicPackageReceiver

class AmazonMusicReceiver : MusicPackageReceiver("com.amazon.mp3")
