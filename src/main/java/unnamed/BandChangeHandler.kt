package unnamed

/** The band slider listener of the main screen: which band it is and which activity owns it. */
class BandChangeHandler(val band: Int, val kind: Int, val activity: Any) : OnDbChangeListener
