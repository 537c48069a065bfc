/*
 * Keeps ad-revenue totals in SharedPreferences and reports them to Firebase Analytics as events
 * with a dollar value and USD currency. onAdPaid takes each paid-ad callback and hands the AdValue
 * to a coroutine. reportRevenueBatch logs a per-event total once it reaches a threshold.
 * collectAllAdRevenue logs the stored all-revenue total at most once per event name. Reporting
 * methods lock on INSTANCE.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.ads.AdValue;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Calendar;
import java.util.LinkedHashSet;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class AdRevenueTracker {
    /**
     * Must be assigned before any event is logged or daysSinceInstall runs; while it is null those
     * paths throw an uninitialized-property exception.
     */
    public static Context context;
    /**
     * Preferences and the coroutine scope are created on first getValue, not at class load.
     */
    public static final Lazy prefs;
    public static final Lazy scope;
    public static final LinkedHashSet ignoredAdUnitIds;
    public static int installDay;
    public static final AdRevenueTracker INSTANCE = new AdRevenueTracker();

    static {
        PrefsConfig prefsGetter = new PrefsConfig(0);
        prefs = LazyKt.lazy(prefsGetter);
        PrefsConfig scopeInitializer = new PrefsConfig(1);
        scope = LazyKt.lazy(scopeInitializer);
        ignoredAdUnitIds = new LinkedHashSet();
    }

    /**
     * Suffix "3" gives the event Ads_Revenue_OpenDay3, so each suffix is reported once.
     */
    public static final void trackOpenDay(String str) {
        collectAllAdRevenue("Ads_Revenue_OpenDay".concat(str));
    }

    /**
     * Starts from 0 when the key is absent; apply writes asynchronously.
     */
    public static void accumulate(long value, String eventNameKey) {
        long currentTotal = getPrefs().getLong(eventNameKey, 0L) + value;
        getPrefs().edit().putLong(eventNameKey, currentTotal).apply();
    }

    /**
     * Example: stored 8,000 micros, ad worth 3,000, threshold 10,000; the total 11,000 reaches the
     * threshold, so the key resets to 0 and an event with value 0.011 is logged, whereas 9,000
     * would only be saved.
     */
    public static void reportRevenueBatch(AdValue adValue, String eventName, long batchThreshold) {
        synchronized (INSTANCE) {
            long newTotal = getPrefs().getLong(eventName, 0L);
            newTotal += adValue.getValueMicros();

            if (newTotal < batchThreshold) {
                getPrefs().edit().putLong(eventName, newTotal).apply();
                return;
            }

            getPrefs().edit().putLong(eventName, 0).apply();

            Bundle params = new Bundle();
            params.putDouble("value", newTotal / 1e6);
            params.putString("currency", "USD");

            if (context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }

            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
            firebaseAnalytics.logEvent(eventName, params);
        }
    }

    public static void collectAllAdRevenue(String str) {
        Intrinsics.checkNotNullParameter(str, "event");
        synchronized (INSTANCE) {
            // The flag is set only after logEvent returns, so if a missing context makes this
            // throw, a later call tries again.
            String flagKey = "CanAgain.".concat(str);
            if (getPrefs().getBoolean(flagKey, false)) {
                return;
            }

            long adRevenueAllMicroDollars = getPrefs().getLong("Ads_Revenue_All", 0L);
            Bundle bundle = new Bundle();
            bundle.putDouble("value", adRevenueAllMicroDollars / 1e6);
            bundle.putString("currency", "USD");

            if (context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }

            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
            firebaseAnalytics.logEvent(str, bundle);

            Log.d("AdmobAdValueCollect", "collectAllAdRevenue:" + str + ":" + adRevenueAllMicroDollars);

            getPrefs().edit().putBoolean(flagKey, true).apply();
        }
    }

    /**
     * Install day counts as day 1 and days start at 04:00: installed at 10:00, checked next day at
     * 03:00 gives a 23-hour gap, 0 whole days, result 1; at 05:00 the 25-hour gap gives result 2.
     */
    public static int daysSinceInstall() {
        try {
            Calendar calendar = Calendar.getInstance();

            Context context;
            if (AdRevenueTracker.context != null) {
                context = AdRevenueTracker.context;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }

            PackageManager packageManager = context.getPackageManager();
            if (AdRevenueTracker.context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }
            String packageName = AdRevenueTracker.context.getPackageName();

            calendar.setTimeInMillis(packageManager.getPackageInfo(packageName, 0).firstInstallTime);
            // 以安装当天 04:00 作为计算天数的起点
            calendar.set(11, 4);
            // Calendar fields 11 and 12 are HOUR_OF_DAY and MINUTE.
            calendar.set(12, 0);

            long diffDays = (System.currentTimeMillis() - calendar.getTimeInMillis()) / 86400000L;
            // Keeps the result at least 1 when the anchor lies after now.
            if (diffDays < 0L) diffDays = 0L;
            return (int) (diffDays + 1L);

        } catch (Throwable th) {
            // Rethrows the original exception, such as NameNotFoundException from getPackageInfo,
            // unwrapped.
            throw sneakyThrow(th);
        }
    }

    public static SharedPreferences getPrefs() {
        return (SharedPreferences)prefs.getValue();
    }

    public static void onAdPaid(String adUnitId, String format, AdValue adValue) {
        Intrinsics.checkNotNullParameter(adUnitId, "adUnitId");
        if (ignoredAdUnitIds.contains(adUnitId)) return;
        Log.d("AdmobAdValueCollect", "admob.onAdPaid: " + format + ":" + adValue.getCurrencyCode() + adValue.getValueMicros());
        CoroutineScope scopeObj = (CoroutineScope)scope.getValue();
        BuildersKt.launch(scopeObj, Dispatchers.getMain(), CoroutineStart.DEFAULT, new ReportCoroutine(adValue, null));
    }

    /**
     * Erasure makes the cast unchecked, so any Throwable, checked ones included, is thrown as is;
     * the return type only lets callers write throw sneakyThrow(th).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
