package unnamed;

/** A cache adapter of the given kind. */
public final class CacheAdapter {
    public final int kind;

    public CacheAdapter(int kind) {
        this.kind = kind;
    }
}
