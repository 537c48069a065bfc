package unnamed

/** The screen that hosts the equalizer's controls (the main screen); the volume panel is bound to it. */
interface EqualizerHost
