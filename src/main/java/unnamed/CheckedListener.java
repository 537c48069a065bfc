package unnamed;

import android.content.Context;
import android.content.Intent;
import android.widget.CompoundButton;

import com.fenvaro.equalizer10.R;
import com.fenvaro.marquee.MarqueeFloatingWindowService;
import com.fenvaro.marquee.ui.MarqueeSettings3Activity;

/**
 * Mode 0: the box that links the bottom corner radius to the top one. Mode 1: the floating window
 * box; turning it on starts the floating window when the overlay permission is granted and asks for
 * the permission otherwise, turning it off stops the window.
 */
public final class CheckedListener implements CompoundButton.OnCheckedChangeListener {
    private final MarqueeSettings3Activity activity;
    private final int mode;

    public CheckedListener(MarqueeSettings3Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        if (mode == 0) {
            activity.linkOuterRadians = checked;
            activity.getSharedPreferences("setting_preference", Context.MODE_PRIVATE).edit()
                    .putBoolean("marquee_link_outer_radians", checked).apply();
            activity.enableLabel.setText(checked ? R.string.marquee_link_outer_radians : R.string.marquee_unlink_outer_radians);
            activity.radianSeekBar.setLink(checked);
            if (checked) {
                activity.radianSeekBar.setProgress(activity.radianOutSeekBar.getValue());
            }
            return;
        }
        if (checked) {
            PermissionHelper.getInstance();
            if (PermissionHelper.isGranted(activity)) {
                activity.checkedFlag = true;
                MarqueePrefs.setFloatingEnabled(activity, true);
                activity.startService(new Intent(activity, MarqueeFloatingWindowService.class));
            } else {
                button.setChecked(false);
                PermissionHelper.getInstance().applyPermission(activity);
            }
        } else {
            activity.checkedFlag = false;
            MarqueePrefs.setFloatingEnabled(activity, false);
            activity.sendBroadcast(new Intent(MarqueeActions.getStopAction(activity)).setPackage(activity.getPackageName()));
        }
    }
}
