package unnamed

/** A screen whose themed controls can be read again. */
interface ResourceProvider {
    fun refreshTheme()
}
