package unnamed;

/** An application that gives the ad-unit key of a key type and variant; "" where it has none. */
public interface AdKeyProvider {
    String getAdsKey(int keyType, int variant);
}
