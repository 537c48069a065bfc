/*
 * TEMPORARY (branch marquee): the members the edge-lighting screen calls on the ads layer, which the
 * ads helper writes (branch ads). Drop this file when that lands.
 */
package unnamed;

import android.app.Activity;
import android.view.ViewGroup;

public final class AppUtils {
    public static void showBannerAds(Activity activity, ViewGroup bannerContainer, boolean collapsible) {
    }
}
