package com.fenvaro.baseeffect.receiver.other

import unnamed.MusicPackageReceiver

class RdioMusicReceiver : MusicPackageReceiver("com.rdio.android")
