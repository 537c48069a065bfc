/*
 * Releasing this holder destroys the native ad it wraps.
 */
package unnamed

import com.google.android.gms.ads.nativead.NativeAd

class NativeAdHolder(nativeAd: NativeAd) : AdHolder(nativeAd) {
    override fun release() {
        nativeAd.destroy()
    }
}
