/*
 * One listener class serves three controls on the edge-lighting settings screen, and mode picks
 * what a change does. In the seek-bar modes the progress goes into a label, then the preview is
 * redrawn. In the wheel mode each wheel delta moves the round punch hole within its view, then the
 * preview and the circle radio button are updated.
 */
package unnamed;

import android.widget.SeekBar;

import com.fenvaro.marquee.ui.MarqueeSettings3Activity;
import com.fenvaro.marquee.view.SteeringWheelView;

/** Mode 0: water-drop width bar; 1: notch height bar; 2: the wheel that moves the round punch hole. */
public final class WheelPositionListener implements SeekBar.OnSeekBarChangeListener, SteeringWheelView.OnPositionChangeListener {
    private final MarqueeSettings3Activity activity;
    private final int mode;

    public WheelPositionListener(MarqueeSettings3Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        (mode == 0 ? activity.waterWidthValue : activity.notchHeightValue).setText(String.valueOf(progress));
        activity.updatePreview();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onPositionChange(float dx, float dy) {
        CircleHoleState hole = activity.gradientView.marqueeState.circleHole;
        // Clamps each axis to the hole view's size. At width 1080, x 1070 and dx 20, min(1080,
        // 1090) gives 1080, so the hole stops at the right edge.
        hole.positionX = Math.max(0f, Math.min(hole.holeView.getViewWidth(), hole.positionX + dx));
        hole.positionY = Math.max(0f, Math.min(hole.holeView.getViewHeight(), hole.positionY + dy));
        activity.updatePreview();
        MarqueeSettings3Activity.syncCircleRadio(activity);
    }
}
