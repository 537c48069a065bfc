package unnamed;

import android.content.pm.ActivityInfo;

import com.fenvaro.visualizerlib.VisualizerSimpleActivity;

/**
 * The orientation state VisualizerOrientationListener turns the visualizer screen by: the last
 * rounded device angle and screen rotation it acted on, and whether the screen follows the device.
 */
public final class RotationController {
    public int lastOrientation = -1;
    public int lastRotation = -1;
    public boolean autoRotate;

    /** The screen's current rotation, a Surface.ROTATION_* value. */
    public static int currentRotation(VisualizerSimpleActivity activity) {
        return activity.getWindowManager().getDefaultDisplay().getRotation();
    }

    /** Turns the screen to match a device angle of 0, 90, 180 or 270 degrees. */
    public static void applyRotation(int degrees, RotationCallback callback) {
        int orientation;
        switch (degrees) {
            case 90:
                orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                break;
            case 180:
                orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                break;
            case 270:
                orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                break;
            default:
                orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                break;
        }
        callback.onRotationChanged(orientation);
    }
}
