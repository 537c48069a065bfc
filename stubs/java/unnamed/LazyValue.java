package unnamed;

/**
 * Part of the consent SDK stand-in (the User Messaging Platform SDK is not served): a value made on
 * its first get() and kept.
 */
public final class LazyValue<T> {
    public interface Factory<T> {
        T create();
    }

    private final Factory<T> factory;
    private T value;

    public LazyValue(Factory<T> factory) {
        this.factory = factory;
    }

    public synchronized T get() {
        if (value == null) {
            value = factory.create();
        }
        return value;
    }
}
