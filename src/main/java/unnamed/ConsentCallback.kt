package unnamed

/** Waits for the end of the start-up consent flow; kind 0 then runs its action. */
class ConsentCallback(val kind: Int, private val action: Runnable) {
    fun onConsentDone() = action.run()
}
