/*
 * Exercises the ad helper and its AdMob source in Robolectric, where the tests expect no ad to
 * load. A banner slot is queued, then left empty at zero height. An interstitial started on
 * leaving settings ends up neither loading nor loaded. The app counts as not ad-free, and consent
 * completes with success. setUp initialises the AdMob component through androidx startup, fetches
 * the helper singleton and builds a privacy screen to host views; queued work runs only when
 * idle() drains the main looper.
 */
package com.fenvaro.promotion.ads.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.startup.AppInitializer;

import com.fenvaro.promotion.ads.admob.AdmobInitializer;
import com.fenvaro.promotion.ads.admob.AdmobSource;

import net.fenvaro.android.xmlparser.PrivacyActivity;

import com.fenvaro.equalizer10.Settings2Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AdsConfig;
import unnamed.AdsConsentCallback;
import unnamed.AppUtils;
import unnamed.BannerAdsRule;
import unnamed.SettingsUtils;

@RunWith(RobolectricTestRunner.class)
public class AdsHelperTest {
    private Application app;
    private Activity activity;
    private AdsHelper helper;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // This runs before the helper is fetched. The tests later read the helper's first ad
        // source as an AdmobSource.
        AppInitializer.getInstance(app).initializeComponent(AdmobInitializer.class);
        activity = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        helper = AdsHelper.getInstance(app);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bannerSlotAsksForAnAdAndLaysOutWithoutOne() {
        LinearLayout slot = new LinearLayout(activity);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(slot);
        AppUtils.showBannerAds(activity, slot, false);
        BannerAdsRule rule = ((AdmobSource) helper.getAdSources().get(0)).getBannerAdapter().ruleFor(AdsHelper.SLOT_BANNER);
        // Right after the call, the slot is only queued among the banner rule's pending groups.
        // idle() lets the request finish.
        assertTrue(rule.getPendingGroups().contains(slot));

        idle();
        assertFalse(rule.getPendingGroups().contains(slot));
        assertEquals(0, slot.getChildCount());
        slot.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        slot.layout(0, 0, 1080, slot.getMeasuredHeight());
        // With no ad added, the slot has no children. So even at a fixed width of 1080 px with
        // unspecified height, it measures to 0.
        assertEquals(0, slot.getHeight());
    }

    @Test
    public void interstitialOnLeavingSettingsFailsAndTheScreenCloses() {
        Settings2Activity settings = Robolectric.buildActivity(Settings2Activity.class).setup().get();
        // Leaving settings finishes the screen at once, while the interstitial is still loading.
        // It does not wait for the ad.
        settings.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(helper.isInterstitialLoading());
        assertTrue(settings.isFinishing());

        idle();
        assertFalse(helper.isInterstitialLoading());
        assertFalse(helper.isInterstitialLoaded());
    }

    @Test
    public void unpaidIsNotAdFree() {
        // This first call runs before idle(), so anything it posts to the main looper has finished
        // before the second call is checked against the activity.
        SettingsUtils.isAdFree(app);
        idle();
        assertFalse(SettingsUtils.isAdFree(activity));
        assertFalse(((AdsConfig) app).isAdsDisabled());
    }

    @Test
    public void consentAtLaunchSucceedsAndAllowsAds() {
        // A one-slot array lets the anonymous callback write back. On failure it holds the
        // message, so a failed assertion shows why.
        final String[] result = new String[1];
        helper.requestConsent(activity, new AdsConsentCallback() {
            @Override
            public void onSuccess() {
                result[0] = "success";
            }

            @Override
            public void onFailure(String message) {
                result[0] = message;
            }
        });
        idle();
        assertEquals("success", result[0]);
        assertTrue(helper.canRequestAds(activity));
    }
}
