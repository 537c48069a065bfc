/*
 * One listener type serves both seek bars and the main switch on the settings screen. A seek bar
 * change writes its progress to one of two labels and redraws the preview. A switch change saves
 * the flag, refreshes the screen's launch state and then broadcasts a refresh.
 */
package unnamed;

import android.content.Intent;
import android.widget.SeekBar;

import com.fenvaro.marquee.MarqueeSwitchButton;
import com.fenvaro.marquee.ui.MarqueeSettings3Activity;

/** Mode 0: water-drop top radius bar; 1: notch bottom radius bar; 2: the edge light's main switch. */
public final class SwitchListener implements SeekBar.OnSeekBarChangeListener, MarqueeSwitchButton.OnChangeListener {
    private final MarqueeSettings3Activity activity;
    private final int mode;

    public SwitchListener(MarqueeSettings3Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    /** Saves the switch, enables the screen's controls to match and redraws the floating window. */
    static void switchMarquee(MarqueeSettings3Activity activity, boolean checked) {
        // apply() updates the in-memory preferences at once and writes to disk later, so the reads
        // that follow already see the new value.
        activity.sharedPreferences.edit().putBoolean("marquee_enable", checked).apply();
        activity.applyLaunchState(false, false);
        // setPackage limits the refresh broadcast to this app's own receivers.
        activity.sendBroadcast(new Intent(MarqueeActions.getRefreshAction(activity)).setPackage(activity.getPackageName()));
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        (mode == 0 ? activity.waterTopRadiusValue : activity.notchBottomRadiusValue).setText(String.valueOf(progress));
        // Any mode other than 0 writes to the notch bottom radius label.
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
        // mode is not checked here, so every instance registered on a switch acts the same way.
        switchMarquee(activity, checked);
    }
}
