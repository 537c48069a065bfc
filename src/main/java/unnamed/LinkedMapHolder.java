/*
 * Wraps a LinkedHashMap through the superclass constructor; get returns the superclass field a.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class LinkedMapHolder extends ads_mobile_sdk.e implements aa5 {
    @Override
    public final Object get() {
        return this.a;
    }

    public LinkedMapHolder(LinkedHashMap map) {
        super(map);
    }
}
