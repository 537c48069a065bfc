package unnamed;

/** Holds the store holder that the application installs at start-up. */
public final class ItemStore {
    public static volatile StoreHolder holder;
}
