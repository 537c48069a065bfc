package unnamed

/** Listens to a band slider; the slider hands its changes to the band's BandChangeHandler. */
interface OnDbChangeListener
