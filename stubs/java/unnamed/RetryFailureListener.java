package unnamed;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

/**
 * Part of the consent SDK stand-in (the User Messaging Platform SDK is not served): ends a retried
 * consent request that failed, so another may start.
 */
public final class RetryFailureListener implements ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final ConsentInfo info;

    public RetryFailureListener(ConsentInfo info) {
        this.info = info;
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError error) {
        synchronized (info.lock) {
            info.retryRequestInProgress = false;
        }
    }
}
