/*
 * Explains the floating window in a dialog when its icon is tapped. The activity keeps the dialog
 * so it can dismiss it later.
 */
package unnamed;

import android.view.ContextThemeWrapper;
import android.view.View;

import com.fenvaro.equalizer10.R;
import com.fenvaro.marquee.ui.MarqueeSettings3Activity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/** The floating window's icon: explains what the floating window does. */
public final class FloatingIconClickListener implements View.OnClickListener {
    private final MarqueeSettings3Activity activity;

    public FloatingIconClickListener(MarqueeSettings3Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Any tip dialog still held is dismissed first, so the activity holds no more than one.
        activity.dismissTipDialog();
        activity.dialog = new MaterialAlertDialogBuilder(new ContextThemeWrapper(activity, R.style.Theme_Material3_DayNight))
                .setTitle(R.string.marquee_tip)
                .setMessage(R.string.marquee_floating_window_tip)
                .setPositiveButton(R.string.marquee_ok, null)
                .show();
    }
}
