package unnamed

/** Told why an ad failed to load. */
fun interface FailureCallback {
    fun onFailure(message: String)
}
