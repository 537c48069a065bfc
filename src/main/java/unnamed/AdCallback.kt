package unnamed

/**
 * Told when a banner has loaded, with its holder (null when ads are off), and asked whether the
 * banner is to be placed in its container.
 */
interface AdCallback {
    fun onResult(holder: FeatureFacade?)

    fun shouldPlace(): Boolean
}
