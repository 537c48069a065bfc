package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/** Status bar styling. */
public final class StatusBarHelper {
    private StatusBarHelper() {
    }

    /**
     * With fitsSystemWindows, the activity's content is padded clear of the status and navigation
     * bars it is drawn behind; without, it runs under them.
     */
    public static void applyStatusBarLayout(Activity activity, boolean fitsSystemWindows) {
        View content = activity.findViewById(android.R.id.content);
        content.setFitsSystemWindows(fitsSystemWindows);
        content.requestApplyInsets();
    }

    public static void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }
}
