/*
 * Lets a type expose its androidx Lifecycle through a single getter.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;

public interface HasLifecycle {
    Lifecycle getLifecycle();
}
