/*
 * Binds MusicPackageReceiver to one fixed player package name. The empty body adds nothing of its
 * own.
 */
package com.fenvaro.baseeffect.receiver

import unnamed.MusicPackageReceiver

class SpotifyMusicReceiver : MusicPackageReceiver("com.spotify.music"){

}
