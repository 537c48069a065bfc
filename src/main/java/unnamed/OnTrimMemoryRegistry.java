package unnamed;

/**
 * Remove a listener with the same instance that was added.
 */
public interface OnTrimMemoryRegistry {
    void addOnTrimMemoryListener(ValueConsumer listener);

    void removeOnTrimMemoryListener(ValueConsumer listener);
}
