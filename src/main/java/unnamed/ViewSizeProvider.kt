package unnamed

/** The size a marquee shape is laid out in: the view's, as the display is rotated. */
interface ViewSizeProvider {
    val viewWidth: Int
    val viewHeight: Int
}
