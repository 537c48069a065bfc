package unnamed;

/** An application that says whether the user is ad-free, in which case no ad is loaded or shown. */
public interface AdsConfig {
    boolean isAdsDisabled();
}
