package unnamed;

/** Listener type that ZoomImageView.setZoomImageViewListener takes. */
public interface ZoomListener {
}
