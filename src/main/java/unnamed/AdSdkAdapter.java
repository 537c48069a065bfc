/*
 * Subclass of v01$a that only forwards its v01 argument to the superclass constructor.
 */
package unnamed;

import ads_mobile_sdk.v01$a;

public final class AdSdkAdapter extends v01$a {
    public AdSdkAdapter(ads_mobile_sdk.v01 observer) {
        super(observer);
    }
}
