package unnamed;

import android.app.Activity;
import android.content.Context;

/** The app's settings state that its screens share. */
public final class SettingsUtils {
    // TEMPORARY members until the settings helper's SettingsUtils lands.
    public static java.util.ArrayList<?> pendingItems;
    public static TmpUpdate updateManager;

    public interface TmpUpdate {
        void onActivityResult(Activity activity, int requestCode, int resultCode);
    }

    public static void setPendingItems(java.util.ArrayList<?> items) {
        pendingItems = items;
    }

    public static void showPendingItems(Activity activity) {
    }

    public static void release(android.app.Application application) {
    }

    public static boolean isGiftDisabled() {
        return true;
    }

    public static void onAppExit(android.app.Application application) {
    }

    public static void updateGiftItems(java.util.ArrayList<?> items) {
    }

    private SettingsUtils() {
    }

    /** Ad-free is Pro: only a purchase that Google Play reports makes the user ad-free. */
    public static boolean isAdFree(Context context) {
        return BillingUtils.isPremium(context);
    }

    /** Ads are off for the application (the user is ad-free), so no consent for ads is asked. */
    public static boolean isDisabled(Context context) {
        Context application = context.getApplicationContext();
        return application instanceof AdsConfig && ((AdsConfig) application).isAdsDisabled();
    }

    /** Back on the main screen leaves it; the effects service keeps running. */
    public static void handleBack(Activity activity) {
        activity.finish();
    }
}
