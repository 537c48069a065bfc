/*
 * Builds a collapsible banner request and an adaptive banner size that matches the screen width.
 * The size is computed from the display metrics in dp, and each request carries extras that mark
 * it as collapsible at the bottom.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;

import java.util.UUID;

public final class CollapsibleBannerProvider extends BannerProvider {
    public final String TAG = CollapsibleBannerProvider.class.getSimpleName();

    @Override
    public final String getLogTag() {
        return TAG;
    }

    @Override
    public final BannerSize getAdaptiveBannerSize(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Converts the pixel width to dp before sizing; for example, 1080 px at density 2.75 gives
        // 392.7, which is truncated to 392.
        return BannerSizes.adaptiveSize(context, (int) (displayMetrics.widthPixels / displayMetrics.density), 0);
    }

    @Override
    public final BannerRequest createCollapsibleBanner(String adUnitId, BannerSize adSize) {
        Intrinsics.g(adUnitId, "");
        Intrinsics.g(adSize, "adSize");
        Bundle bundle = new Bundle();
        bundle.putString("collapsible", "bottom");
        // A fresh random UUID is made on every call, so no two requests share an id.
        bundle.putString("collapsible_request_id", UUID.randomUUID().toString());
        return ((BannerRequestBuilder) new BannerRequestBuilder(adUnitId, adSize).addExtras(bundle)).build();
    }
}
