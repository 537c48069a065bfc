package unnamed

/** A loaded ad that its container holds; released when the container lets it go. */
interface FeatureFacade {
    fun release()
}
