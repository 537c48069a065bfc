/*
 * Builds a table, once when the class loads, that maps v01$d ordinals to small integer labels.
 * Ordinals that are not set below stay 0.
 */
package unnamed;

import ads_mobile_sdk.v01$d;

public abstract class AdFormatSwitchMap
{
    // Maps the enum's ordinals to the labels of the switches that use it.
    public static final int[] FINGERPRINTING_QUERY_ID_SWITCH_MAP;
    
    static {
        // The table has one slot per enum constant, so an ordinal taken from values() can index it
        // directly.
        final int[] fingerprinting_QUERY_ID_SWITCH_MAP = new int[v01$d.values().length];
        try {
            // Ordinal 3 gets label 1, and ordinal 4 gets label 2. Each write has its own try, so
            // one failure leaves the other entries set.
            fingerprinting_QUERY_ID_SWITCH_MAP[3] = 1;
        }
        catch (final NoSuchFieldError noSuchFieldError) {}
        try {
            fingerprinting_QUERY_ID_SWITCH_MAP[4] = 2;
        }
        catch (final NoSuchFieldError noSuchFieldError2) {}
        try {
            fingerprinting_QUERY_ID_SWITCH_MAP[2] = 3;
        }
        catch (final NoSuchFieldError noSuchFieldError3) {}
        try {
            fingerprinting_QUERY_ID_SWITCH_MAP[5] = 4;
        }
        catch (final NoSuchFieldError noSuchFieldError4) {}
        try {
            fingerprinting_QUERY_ID_SWITCH_MAP[6] = 5;
        }
        catch (final NoSuchFieldError noSuchFieldError5) {}
        // The field is assigned only after every write has run.
        FINGERPRINTING_QUERY_ID_SWITCH_MAP = fingerprinting_QUERY_ID_SWITCH_MAP;
    }
}
