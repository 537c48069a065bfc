package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Watches the guide's big-banner container. In landscape the pages leave no room for a big banner,
 * so an ad placed there is hidden.
 */
public final class BannerHierarchyListener implements ViewGroup.OnHierarchyChangeListener {
    public final Activity activity;
    public final boolean landscape;

    public BannerHierarchyListener(Activity activity, boolean landscape) {
        this.activity = activity;
        this.landscape = landscape;
    }

    @Override
    public void onChildViewAdded(View parent, View child) {
        if (landscape) {
            child.setVisibility(View.GONE);
        }
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
    }
}
