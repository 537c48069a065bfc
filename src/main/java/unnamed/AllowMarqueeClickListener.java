package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import com.fenvaro.marquee.ui.MarqueeSettings3Activity;

import java.lang.ref.WeakReference;

/**
 * The back tip's OK: turns the floating window on, which asks for the overlay permission when it is
 * missing; with the permission already there the screen closes as the back key asked.
 */
public final class AllowMarqueeClickListener implements DialogInterface.OnClickListener {
    private final WeakReference<Context> context;
    private final IndexedAction action;
    private final MarqueeSettings3Activity activity;

    public AllowMarqueeClickListener(WeakReference<Context> context, IndexedAction action, MarqueeSettings3Activity activity) {
        this.context = context;
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.enableCheckBox.setChecked(true);
        Context ctx = context.get();
        PermissionHelper.getInstance();
        if (ctx != null && PermissionHelper.isGranted(ctx)) {
            action.proceed();
        }
    }
}
