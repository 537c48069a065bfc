/*
 * TEMPORARY (branch marquee): stands in for the edge-lighting role of the merged class of this name
 * (src/main/java/unnamed, not yet in the build) so the marquee area builds and its tests run. Drop this
 * file when the coordinator brings the real file into the build.
 */
package unnamed;

import android.content.Context;
import android.view.ContextThemeWrapper;

import androidx.activity.OnBackPressedCallback;

import com.fenvaro.equalizer10.R;
import com.fenvaro.marquee.ui.MarqueeSettings3Activity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.lang.ref.WeakReference;

public final class BackPressedHandler extends OnBackPressedCallback {
    public final int mode;
    public final Object target;

    public BackPressedHandler(BaseActivity activity, int mode) {
        super(true);
        this.mode = mode;
        this.target = activity;
    }

    @Override
    public void handleOnBackPressed() {
        MarqueeSettings3Activity marqueeSettings3Activity = (MarqueeSettings3Activity) this.target;
        IndexedAction action = new IndexedAction(19, this);
        WeakReference<Context> weakReference = new WeakReference<>(marqueeSettings3Activity);
        if (MarqueePrefs.isMarqueeEnabled(weakReference.get()) && !MarqueePrefs.isFloatingEnabled(weakReference.get())) {
            Context context = weakReference.get();
            if (context.getSharedPreferences("setting_preference", 0).getInt("marquee_show_back_dialog_count", 0) < 1) {
                MarqueePrefs.setBackDialogCount(context, context.getSharedPreferences("setting_preference", 0).getInt("marquee_show_back_dialog_count", 0) + 1);
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(new ContextThemeWrapper(context, R.style.Theme_Material3_DayNight));
                builder.setTitle(R.string.marquee_tip);
                builder.setMessage(R.string.marquee_allowed_marquee_appear);
                builder.setPositiveButton(R.string.marquee_ok, new AllowMarqueeClickListener(weakReference, action, marqueeSettings3Activity));
                builder.setNegativeButton(R.string.marquee_cancel, new IndexedClickListener(2, action));
                builder.setCancelable(false);
                builder.show();
                return;
            }
        }
        action.proceed();
    }
}
