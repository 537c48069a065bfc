package unnamed;

/**
 * A flag handed between the steps of the start-up consent flow. It starts set: ads are held back
 * unless the application is one that shows them (an AdsConfig).
 */
public final class MutableFlag {
    public final int kind;
    public boolean value = true;

    public MutableFlag(int kind) {
        this.kind = kind;
    }
}
