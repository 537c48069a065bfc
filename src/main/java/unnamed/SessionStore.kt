package unnamed

/** The package of the player whose song info came last. */
class SessionStore private constructor() {
    private var currentPackage: String? = ""

    fun getCurrentPackage(): String? = currentPackage

    fun setCurrentPackage(packageName: String?) {
        currentPackage = packageName
    }

    companion object {
        private val instance = SessionStore()

        fun getInstance(): SessionStore = instance
    }
}
