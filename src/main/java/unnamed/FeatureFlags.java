package unnamed;

/** An application that can switch the library's features on or off. */
public interface FeatureFlags {
    boolean isEnabled();
}
