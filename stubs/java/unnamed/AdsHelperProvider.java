/*
 * TEMPORARY (branch marquee): the members the edge-lighting screen calls on the ads layer, which the
 * ads helper writes (branch ads). Drop this file when that lands.
 */
package unnamed;

import android.app.Application;
import android.widget.FrameLayout;

public final class AdsHelperProvider {
    public static AdsHelperProvider getInstance(Application application) {
        return new AdsHelperProvider();
    }

    public void removeBannerAd(FrameLayout container, int slot) {
        container.removeAllViews();
    }

    public void removeAd(FrameLayout container) {
        container.removeAllViews();
    }
}
