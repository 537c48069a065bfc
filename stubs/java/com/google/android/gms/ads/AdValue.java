package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK's ad value (the SDK is not served): what an ad earned, in
 * micros of a currency.
 */
public final class AdValue {
    private final long valueMicros;
    private final String currencyCode;

    AdValue(long valueMicros, String currencyCode) {
        this.valueMicros = valueMicros;
        this.currencyCode = currencyCode;
    }

    public long getValueMicros() {
        return valueMicros;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }
}
