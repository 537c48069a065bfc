package unnamed

/** Told what became of a full-screen ad that was asked to show. */
interface AdsListener {
    fun onAdFailedToShow(error: String) {
    }

    fun onAdDismissedFullScreenContent()

    fun onAdShowedFullScreenContent()
}
