package unnamed;

import java.util.ArrayList;

/** A screen that offers the recommended items (the gift menu): told when a new list of them arrives. */
public interface ItemsUpdateListener {
    void onItemsUpdated(ArrayList<?> items);
}
