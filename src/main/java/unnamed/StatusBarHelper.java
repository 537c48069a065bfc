package unnamed;

import android.app.Activity;
import android.view.View;

public final class StatusBarHelper {
    /**
     * With fitsSystemWindows, the activity's content is padded clear of the status and navigation
     * bars it is drawn behind; without, it runs under them.
     */
    public static void applyStatusBarLayout(Activity activity, boolean fitsSystemWindows) {
        View content = activity.findViewById(android.R.id.content);
        content.setFitsSystemWindows(fitsSystemWindows);
        content.requestApplyInsets();
    }
}
