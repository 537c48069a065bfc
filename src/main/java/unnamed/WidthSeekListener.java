/*
 * One seek-bar listener for three bars of the edge-lighting settings screen. Each change writes
 * the progress to the label for its mode and redraws the preview.
 */
package unnamed;

import android.widget.SeekBar;

import com.fenvaro.marquee.ui.MarqueeSettings3Activity;

/** Mode 0: border width bar, shown plus one; 1: notch top width bar; 2: capsule punch hole height bar. */
public final class WidthSeekListener implements SeekBar.OnSeekBarChangeListener {
    private final MarqueeSettings3Activity activity;
    private final int mode;

    public WidthSeekListener(MarqueeSettings3Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (mode == 0) {
            // Progress 0 shows as 1, so the label runs one above the bar: progress 4 shows "5".
            activity.widthText.setText(String.valueOf(progress + 1));
        } else {
            (mode == 1 ? activity.notchTopWidthValue : activity.capsuleHeightValue).setText(String.valueOf(progress));
        }
        activity.updatePreview();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
