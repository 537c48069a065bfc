package unnamed;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

/**
 * Part of the consent SDK stand-in (the User Messaging Platform SDK is not served): tells a form
 * listener why no privacy options form was shown.
 */
public final class ConsentResultRunnable implements Runnable {
    public final ConsentForm.OnConsentFormDismissedListener listener;
    public final int code;

    public ConsentResultRunnable(ConsentForm.OnConsentFormDismissedListener listener, int code) {
        this.listener = listener;
        this.code = code;
    }

    @Override
    public void run() {
        listener.onConsentFormDismissed(new FormError(code, message(code)));
    }

    private static String message(int code) {
        switch (code) {
            case 0:
                return "There is no consent information.";
            case 1:
                return "No consent information has been received yet.";
            case 2:
                return "The privacy options form is not required.";
            default:
                return "The privacy options form is not loaded.";
        }
    }
}
