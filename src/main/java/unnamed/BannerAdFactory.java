/*
 * Supplies banner ad views. Method a checks that the size and context are non-null and builds an
 * ads_mobile_sdk.f83 from them. The constructor passes its nineteen dependencies unchanged and in
 * the same order to the ads_mobile_sdk.n13 base and keeps no state of its own.
 */
package unnamed;

import android.content.Context;

public final class BannerAdFactory extends ads_mobile_sdk.n13 {
    @Override
    public final ads_mobile_sdk.f83 a(Context context, BannerSize adSize) {
        // adSize is checked before context, so when both are null the reported failure names
        // adSize.
        ParamChecks.checkNotNullParameter(adSize, "adSize");
        ParamChecks.checkNotNullParameter(context, "context");
        return new ads_mobile_sdk.f83(context, adSize);
    }

    public BannerAdFactory(Context context, ScopeProvider applicationScope, ScopeProvider backgroundScope, DispatcherProvider mainDispatcher, DispatcherProvider backgroundDispatcher, ads_mobile_sdk.ag0 httpClient, ads_mobile_sdk.v53 urlProvider, ads_mobile_sdk.xo0 networkRequestExecutor, BackgroundExecutor backgroundExecutorService, ads_mobile_sdk.fy3 adVerification, ads_mobile_sdk.ey0 settings, ads_mobile_sdk.xa3 preferences, String gmaOasisRequestUrl, ads_mobile_sdk.a83 appLifecycleTrackerService, ads_mobile_sdk.kc1 initializer, boolean shouldOptimizeAdsIntegration, ads_mobile_sdk.rf1 imageLoaderHttpClient, ThreadGuard threadChecker, ads_mobile_sdk.ao extras) {
        super(context, applicationScope, backgroundScope, mainDispatcher, backgroundDispatcher, httpClient, urlProvider, networkRequestExecutor, backgroundExecutorService, adVerification, settings, preferences, gmaOasisRequestUrl, appLifecycleTrackerService, initializer, shouldOptimizeAdsIntegration, imageLoaderHttpClient, threadChecker, extras);
    }
}
