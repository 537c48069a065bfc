package unnamed;

import android.widget.SeekBar;
import android.widget.TextView;

import com.fenvaro.marquee.MarqueeSwitchButton;
import com.fenvaro.marquee.ui.MarqueeSettings3Activity;

/**
 * Mode 0: top (outer) corner radius bar, which the bottom one follows while they are linked; 1:
 * water-drop bottom radius bar; 2: round punch hole size bar; 3: the icon form of the main switch.
 */
public final class SeekListener implements SeekBar.OnSeekBarChangeListener, MarqueeSwitchButton.OnChangeListener {
    private final MarqueeSettings3Activity activity;
    private final int mode;

    public SeekListener(MarqueeSettings3Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        TextView value = mode == 0 ? activity.radianTopOutText : mode == 1 ? activity.waterBottomRadiusValue : activity.circleSizeValue;
        value.setText(String.valueOf(progress));
        if (mode == 0 && activity.linkOuterRadians) {
            activity.radianSeekBar.setProgress(progress);
        }
        activity.updatePreview();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onChange(MarqueeSwitchButton view, boolean checked) {
        SwitchListener.switchMarquee(activity, checked);
    }
}
