package com.fenvaro.baseeffect.receiver

import unnamed.MusicPackageReceiver

/** The stock Android music player. */
class AndroidMusicReceiver : MusicPackageReceiver("com.android.music")
