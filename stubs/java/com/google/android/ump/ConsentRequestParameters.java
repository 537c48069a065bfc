package com.google.android.ump;

/** Stand-in for the consent SDK's request parameters (the User Messaging Platform SDK is not served). */
public final class ConsentRequestParameters {
    ConsentRequestParameters() {
    }

    public static final class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
