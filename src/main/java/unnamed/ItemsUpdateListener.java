package unnamed;

import java.util.ArrayList;

/** A screen that shows the promoted items (the gift menu) and is told when their list changes. */
public interface ItemsUpdateListener {
    void onItemsUpdated(ArrayList items);
}
