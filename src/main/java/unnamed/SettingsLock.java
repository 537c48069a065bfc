package unnamed;

/** Held while a batch of settings is written, so writers of the same settings don't interleave. */
public final class SettingsLock {
    public static final Object lock = new Object();
}
