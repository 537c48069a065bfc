package unnamed

/** Told how a native ad request went, and asked whether the ad replaces the container's views. */
interface NativeAdCallback {
    fun onAdLoaded()

    /** The holder is null when no ad will come (ads are off). */
    fun onAdRendered(holder: AdHolder?)

    fun shouldReplaceViews(): Boolean

    fun onClose()
}
