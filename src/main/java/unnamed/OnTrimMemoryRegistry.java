/*
 * Declares a paired method to add and one to remove a Consumer listener.
 */
package unnamed;

import androidx.core.util.Consumer;

public interface OnTrimMemoryRegistry {
    void addOnTrimMemoryListener(Consumer listener);

    void removeOnTrimMemoryListener(Consumer listener);
}
