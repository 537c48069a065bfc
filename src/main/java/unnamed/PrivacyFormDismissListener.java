package unnamed;

import android.util.Log;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

/** Told when the privacy options form closes; the settings screen has nothing to do then. */
public final class PrivacyFormDismissListener implements ConsentForm.OnConsentFormDismissedListener {
    @Override
    public void onConsentFormDismissed(FormError error) {
        if (error != null) {
            Log.d("UserMessagingPlatform", "Privacy options form: " + error.getMessage());
        }
    }
}
