package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.android.ump.ConsentRequestParameters;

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

    /** The one-time start-up state of the main screen (rating counters, update check, ads). */
    public static boolean prefsInitialized;
    public static SharedPreferences sharedPreferences;
    public static int rateDialogState;
    public static String countryCode;
    public static String mediaListPath;
    public static String iconDir;
    public static String flashImageDir;
    public static int startDialogTimes;
    public static int playIconIndex;
    public static int exitDialogCount;
    public static boolean updateChecked;
    public static boolean adsInitialized;

    private SettingsUtils() {
    }

    public static void setPendingItems(ArrayList<?> items) {
        pendingItems = items;
    }

    /**
     * Stand-in for the maker's promotion service, whose recommended-items list (mediaListPath,
     * icons in filesDir) can't be had here: like the ads stand-in's "no fill", it delivers no
     * items, so the gift menu stays hidden.
     */
    public static void initMediaSources(Application application, String filesDir, ItemsUpdateListener listener) {
        listener.onItemsUpdated(new ArrayList<>());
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

    /** The user gave the app a good rating in the rate dialog. */
    public static boolean isRated(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("is_rated", false);
    }

    /** What the consent request at start-up asks with: the defaults. */
    public static ConsentRequestParameters buildConsentConfig(Application application) {
        return new ConsentRequestParameters.Builder().build();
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
