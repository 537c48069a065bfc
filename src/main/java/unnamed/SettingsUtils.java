package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.util.ArrayList;

import net.fenvaro.android.xmlparser.update.UpdateManager;

/** The app's settings state that its screens share. */
public final class SettingsUtils {
    /** The recommended items last delivered, which the gift menu offers; the menu hides while there are none. */
    public static ArrayList<?> pendingItems;

    /** The start-up update check, kept so the main screen can hand it the update flow's result. */
    public static UpdateManager updateManager;

    /** Set when the user opens the rate dialog from the settings. */
    public static boolean isRateRequested;

    private SettingsUtils() {
    }

    public static void setPendingItems(ArrayList<?> items) {
        pendingItems = items;
    }

    /** Redraws the screen's menu, where the gift shows the items. */
    public static void showPendingItems(Activity activity) {
        activity.invalidateOptionsMenu();
    }

    public static boolean isGiftDisabled() {
        return pendingItems == null || pendingItems.isEmpty();
    }

    /** The app's last screen is gone: drops the state the screens shared. */
    public static void release(Application application) {
        updateManager = null;
        pendingItems = null;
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
