/*
 * Contract for resolving an md3 from a u91 key and for exposing the held items as a Collection.
 */
package unnamed;

import java.util.Collection;

public interface ItemSource extends es1 {
    md3 resolveItem(u91 key);

    Collection getItems();
}
