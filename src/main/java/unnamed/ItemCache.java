package unnamed;

/** Holds the cache adapter that the application installs at start-up. */
public final class ItemCache {
    public static volatile CacheAdapter adapter;
}
