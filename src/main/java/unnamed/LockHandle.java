/*
 * Interface for a lock that callers acquire and release explicitly.
 */
package unnamed;

public interface LockHandle {
    void lock();

    void unlock();
}
