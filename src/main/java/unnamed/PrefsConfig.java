package unnamed;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

/**
 * Makes the revenue tracker's lazy values: kind 0 its preferences, kind 1 the scope its work runs
 * in.
 */
public final class PrefsConfig implements Function0<Object> {
    public final int kind;

    public PrefsConfig(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind == 0) {
            return AdRevenueTracker.context.getSharedPreferences("ads_revenue", Context.MODE_PRIVATE);
        }
        return CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO()));
    }
}
