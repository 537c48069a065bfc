/*
 * Mirrors a seek bar's progress into one of the activity's value labels and redraws the activity's
 * preview on every change, whether the user or code moved the bar. Mode 0 writes radianText and
 * any other mode writes capsuleWidthValue; touch start and stop do nothing.
 */
package unnamed;

import android.widget.SeekBar;

import com.fenvaro.marquee.ui.MarqueeSettings3Activity;

/** Mode 0: bottom corner radius bar; 1: capsule punch hole width bar. */
public final class RadianSeekListener implements SeekBar.OnSeekBarChangeListener {
    private final MarqueeSettings3Activity activity;
    private final int mode;

    public RadianSeekListener(MarqueeSettings3Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        (mode == 0 ? activity.radianText : activity.capsuleWidthValue).setText(String.valueOf(progress));
        activity.updatePreview();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
