/*
 * Supplies AdViewLoader with a fixed 468 by 250 banner size, its simple class name as the ad unit
 * id, and three ad keys. Each key comes from fetchAdsKey with the same first number, 4628, and a
 * different second number.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

final public class BannerAdConfig extends AdViewLoader {
    /**
     * Holds the simple class name of BannerAdConfig, and getAdUnitId returns it unchanged.
     */
    public final String tag = BannerAdConfig.class.getSimpleName();

    @Override
    public final AdDimensions getAdSize(Context context) {
        return new AdDimensions(468, 250);
    }

    @Override
    public final String getAdUnitId() {
        return tag;
    }

    @Override
    public final AdKey getAdKey(Activity context, View adView) {
        kq1.g(context, "context");
        kq1.g(adView, "adView");
        return fetchAdsKey(context, adView, 4628, 4322);
    }

    @Override
    public final AdKey getAdKeyFromAd(Activity context, LoadedAd adView) {
        kq1.g(context, "context");
        // Only the context goes through kq1.g here, and the LoadedAd argument is passed on as
        // received.
        return fetchAdsKey(context, adView, 4628, 4323);
    }

    @Override
    public final AdKey getFallbackKey(Activity context, View adView) {
        kq1.g(context, "context");
        kq1.g(adView, "adView");
        return fetchAdsKey(context, adView, 4628, 4321);
    }
}
