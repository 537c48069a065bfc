package unnamed;

import android.app.Activity;
import android.window.OnBackInvokedCallback;

import androidx.annotation.RequiresApi;

/**
 * The back gesture of a cover-picker screen (kind 1 ImageDetailActivity, 2 ImageFileActivity,
 * 3 ImageShowActivity) on Android 13+: it closes the screen as its back button does.
 */
@RequiresApi(33)
public final class BackCallbackWrapper implements OnBackInvokedCallback {
    public final int kind;
    public final Activity activity;

    public BackCallbackWrapper(int kind, Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onBackInvoked() {
        activity.onBackPressed();
    }
}
