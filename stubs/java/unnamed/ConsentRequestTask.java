package unnamed;

import android.app.Activity;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;

/**
 * Part of the consent SDK stand-in (the User Messaging Platform SDK is not served): one consent
 * request. This stand-in has no consent server and asks for consent nowhere, so every request
 * answers that neither consent nor the privacy options are required, and succeeds.
 */
public final class ConsentRequestTask implements Runnable {
    public final ConsentComponent component;
    public final Activity activity;
    public final ConsentRequestParameters params;
    public final ConsentInformation.OnConsentInfoUpdateSuccessListener onSuccess;
    public final ConsentInformation.OnConsentInfoUpdateFailureListener onFailure;
    public final int kind;
    public final boolean retry;

    public ConsentRequestTask(ConsentComponent component, Activity activity, ConsentRequestParameters params,
                              ConsentInformation.OnConsentInfoUpdateSuccessListener onSuccess,
                              ConsentInformation.OnConsentInfoUpdateFailureListener onFailure,
                              int kind, boolean retry) {
        this.component = component;
        this.activity = activity;
        this.params = params;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
        this.kind = kind;
        this.retry = retry;
    }

    @Override
    public void run() {
        component.consentInfoProvider.get().update(ConsentInformation.ConsentStatus.NOT_REQUIRED, ConsentInfo.REQUIREMENT_NOT_REQUIRED);
        MainThread.handler.post(onSuccess::onConsentInfoUpdateSuccess);
    }
}
