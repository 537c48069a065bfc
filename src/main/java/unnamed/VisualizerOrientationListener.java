package unnamed;

import android.app.Activity;
import android.hardware.SensorManager;
import android.view.OrientationEventListener;

import com.fenvaro.visualizerlib.VisualizerSimpleActivity;

/**
 * An OrientationEventListener that tracks device orientation and triggers
 * rotation adjustment callbacks when changes occur.
 */
public final class VisualizerOrientationListener extends OrientationEventListener {

    public final RotationController rotationState;
    public final VisualizerSimpleActivity visualizerActivity;
    public final RotationCallback rotationCallback;

    public VisualizerOrientationListener(
            RotationController rotationState,
            Activity activity,
            VisualizerSimpleActivity visualizerActivity,
            RotationCallback rotationCallback) {
        super(activity, SensorManager.SENSOR_DELAY_NORMAL);
        this.rotationState = rotationState;
        this.visualizerActivity = visualizerActivity;
        this.rotationCallback = rotationCallback;
    }

    @Override
    public final void onOrientationChanged(int orientation) {
        // ORIENTATION_UNKNOWN comes with the device lying flat; rounding it would give 0, so it is
        // dropped instead.
        if (orientation == ORIENTATION_UNKNOWN) {
            return;
        }

        // Round to nearest 90° (0, 90, 180, 270)
        int newRotation = ((orientation + 45) / 90 * 90) % 360;
        RotationController state = this.rotationState;
        int activityRotation = RotationController.currentRotation(visualizerActivity);

        // Update rotationState only if changed
        if (newRotation != state.lastOrientation || activityRotation != state.lastRotation) {
            // Reached when either the rounded angle or the activity rotation differs from the
            // stored one; a change in just one is enough to update the state.
            state.lastOrientation = newRotation;
            state.lastRotation = activityRotation;
            if (state.autoRotate) {
                RotationController.applyRotation(newRotation, rotationCallback);
            }
        }
    }
}
