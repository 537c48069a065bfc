package unnamed;

/** Turns a screen to the orientation RotationController.applyRotation picked (an ActivityInfo.SCREEN_ORIENTATION_* value). */
public interface RotationCallback {
    void onRotationChanged(int requestedOrientation);
}
