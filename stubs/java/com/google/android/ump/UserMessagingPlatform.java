package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

import unnamed.ConsentComponent;
import unnamed.ConsentInfo;
import unnamed.MainThread;

/**
 * Stand-in for the consent SDK's entry point (the User Messaging Platform SDK is not served). The
 * consent information is the component's; a consent form is shown only where consent is required,
 * which this stand-in never finds, so the form closes at once with no error.
 */
public final class UserMessagingPlatform {
    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return ConsentComponent.from(context).consentInfoProvider.get();
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        ConsentInfo info = ConsentComponent.from(activity).consentInfoProvider.get();
        if (info.getConsentStatus() != ConsentInformation.ConsentStatus.REQUIRED) {
            MainThread.handler.post(() -> listener.onConsentFormDismissed(null));
            return;
        }
        unnamed.ConsentForm form = ConsentComponent.from(activity).formManagerProvider.get().formReference.get();
        if (form == null) {
            MainThread.handler.post(() -> listener.onConsentFormDismissed(new FormError(3, "No consent form is loaded.")));
            return;
        }
        form.show(activity, listener);
    }
}
