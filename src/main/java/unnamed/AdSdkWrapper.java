/*
 * A concrete v01$a bound to an outer v01, with no added behaviour.
 */
package unnamed;

import ads_mobile_sdk.v01$a;

public final class AdSdkWrapper extends v01$a
{
    public AdSdkWrapper(final ads_mobile_sdk.v01 outer) {
        super(outer);
    }
}
