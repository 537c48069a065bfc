package unnamed

/** The colours of the volume and loudness panel. */
class BoostTheme {
    var backgroundColor = 0
    var accentColor = 0
    var unselectColor = 0
    var defaultColor = 0
    var textColor = 0
}
