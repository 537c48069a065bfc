/*
 * Holds an hs5 settings value and a LocationStatusListener; the constructor takes them in reverse
 * field order.
 */
package unnamed;

public final class ProviderPair {
    public final LocationStatusListener provider;
    public final hs5 settings;

    public ProviderPair(hs5 settings, LocationStatusListener provider) {
        this.provider = provider;
        this.settings = settings;
    }
}
