package com.google.android.ump;

import android.app.Activity;

/** Stand-in for the consent SDK's form (the User Messaging Platform SDK is not served). */
public interface ConsentForm {
    void show(Activity activity, OnConsentFormDismissedListener listener);

    interface OnConsentFormDismissedListener {
        /** The error is null when the form closed normally. */
        void onConsentFormDismissed(FormError error);
    }
}
