package unnamed;

import android.app.Activity;
import android.view.View;

/** The Pro prompt's buttons: action 0 buys Pro through Play Billing, action 1 closes the prompt. */
public final class PromptClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int action;

    public PromptClickListener(Activity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        if (action == 0) {
            BillingUtils.purchase(activity);
        } else {
            activity.finish();
        }
    }
}
