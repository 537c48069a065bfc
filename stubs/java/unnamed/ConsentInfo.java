package unnamed;

import android.app.Activity;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;

/**
 * Part of the consent SDK stand-in (the User Messaging Platform SDK is not served): the consent
 * information, as the last consent request answered it. Nothing is known before a request.
 */
public final class ConsentInfo implements ConsentInformation {
    /** Privacy options requirement: not known yet. */
    public static final int REQUIREMENT_UNKNOWN = 0;
    public static final int REQUIREMENT_REQUIRED = 1;
    public static final int REQUIREMENT_NOT_REQUIRED = 2;

    public final ConsentComponent component;
    public final FormLoader formLoader = new FormLoader();
    public final Object lock = new Object();
    /** Read and written under lock. */
    public boolean retryRequestInProgress;
    public ConsentRequestParameters requestParameters;

    private volatile boolean consentInfoUpdateCalled;
    private volatile int consentStatus = ConsentStatus.UNKNOWN;
    private volatile int requirementStatus = REQUIREMENT_UNKNOWN;

    ConsentInfo(ConsentComponent component) {
        this.component = component;
    }

    @Override
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                         OnConsentInfoUpdateSuccessListener onSuccess,
                                         OnConsentInfoUpdateFailureListener onFailure) {
        synchronized (lock) {
            requestParameters = params;
        }
        consentInfoUpdateCalled = true;
        component.executor.execute(new ConsentRequestTask(component, activity, params, onSuccess, onFailure, 0, false));
    }

    @Override
    public int getConsentStatus() {
        return consentStatus;
    }

    @Override
    public boolean canRequestAds() {
        return consentStatus == ConsentStatus.NOT_REQUIRED || consentStatus == ConsentStatus.OBTAINED;
    }

    /** One of the REQUIREMENT_ values. */
    public int requirementStatus() {
        return requirementStatus;
    }

    public boolean isConsentInfoUpdateCalled() {
        return consentInfoUpdateCalled;
    }

    /** Keeps what a consent request answered. */
    void update(int consentStatus, int requirementStatus) {
        this.consentStatus = consentStatus;
        this.requirementStatus = requirementStatus;
    }
}
