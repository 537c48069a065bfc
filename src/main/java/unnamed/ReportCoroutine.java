package unnamed;

import com.google.android.gms.ads.AdValue;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The work of one paid ad event: its value joins the running total of all ad revenue, which the
 * open-count and open-day events report.
 */
public final class ReportCoroutine implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final AdValue adValue;

    public ReportCoroutine(AdValue adValue, Continuation<? super Unit> completion) {
        this.adValue = adValue;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        AdRevenueTracker.accumulate(adValue.getValueMicros(), "Ads_Revenue_All");
        return Unit.INSTANCE;
    }
}
