/*
 * Puts a seek bar's progress into the settings screen's labels, picked by mode, and then redraws
 * its preview on every change, including changes made in code.
 */
package unnamed;

import android.widget.SeekBar;

import com.fenvaro.marquee.ui.MarqueeSettings3Activity;

/** Mode 0: colour rotation speed bar; 1: notch bottom width bar; 2: run speed bar. */
public final class SpeedSeekListener implements SeekBar.OnSeekBarChangeListener {
    private final MarqueeSettings3Activity activity;
    private final int mode;

    public SpeedSeekListener(MarqueeSettings3Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (mode == 0) {
            activity.speedText.setText(String.valueOf(progress));
        } else if (mode == 1) {
            activity.notchBottomWidthValue.setText(String.valueOf(progress));
        } else {
            // Only mode 2 also keeps the value in a field; modes 0 and 1 change only their label
            // text.
            activity.runSpeed = progress;
            activity.radiusLabel.setText(String.valueOf(progress));
        }
        // Runs for every mode after the label or field has been set.
        activity.updatePreview();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
