package unnamed;

import android.app.Activity;
import android.view.View;

/** The title bar's return button: leaves the screen the way the back key does. */
public final class ExitHelper implements View.OnClickListener {
    private final Activity activity;

    public ExitHelper(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
