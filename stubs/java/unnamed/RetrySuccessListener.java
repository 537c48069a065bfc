package unnamed;

import com.google.android.ump.ConsentInformation;

/**
 * Part of the consent SDK stand-in (the User Messaging Platform SDK is not served): ends a retried
 * consent request that succeeded, so another may start.
 */
public final class RetrySuccessListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final int kind;
    public final ConsentInfo info;

    public RetrySuccessListener(int kind, ConsentInfo info) {
        this.kind = kind;
        this.info = info;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        synchronized (info.lock) {
            info.retryRequestInProgress = false;
        }
    }
}
