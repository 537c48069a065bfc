package unnamed;

/** A store holder of the given kind. */
public final class StoreHolder {
    public final int kind;

    public StoreHolder(int kind) {
        this.kind = kind;
    }
}
