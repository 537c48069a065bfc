package unnamed

import com.google.android.gms.ads.nativead.NativeAd

/** A native ad that a container shows; released when the container lets it go. */
abstract class AdHolder(val nativeAd: NativeAd) {
    abstract fun release()
}
