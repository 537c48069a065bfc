/*
 * Exercises the settings screen with Robolectric, opening it through open() and clicking rows
 * through click(), which idles the main looper so posted work completes before assertions run. The
 * tests cover reaching the screen from the main screen's button and the ten-band switch, which
 * only shows once the effects service has saved it. They also cover the notification and vibration
 * toggles, the rate dialog, the feedback and privacy screens, and an update check against a fake
 * Play update manager.
 */
package com.fenvaro.equalizer10;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.CheckBox;

import androidx.appcompat.widget.Toolbar;

import com.fenvaro.equalizer10.service.EQService;
import com.fenvaro.equalizer10.service.EQServiceTest;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;

import net.fenvaro.android.xmlparser.PrivacyActivity;
import net.fenvaro.android.xmlparser.feedback.FeedbackActivity;
import net.fenvaro.android.xmlparser.update.UpdateManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import unnamed.RateDialog;

@RunWith(RobolectricTestRunner.class)
public class Settings2ActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private Settings2Activity open() {
        return Robolectric.buildActivity(Settings2Activity.class).setup().get();
    }

    /**
     * Every click idles the main looper afterwards, so handlers that post their work have finished
     * when the caller asserts.
     */
    private void click(Settings2Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void mainScreenSettingsButtonOpensTheSettings() {
        // The same preparation ThemeSelectActivityTest makes before it builds the main screen.
        AppStartTest.hostEqService();
        EQActivity main = Robolectric.buildActivity(EQActivity.class).setup().get();
        main.findViewById(R.id.settings_btn).performClick();
        // The settings button must start its screen for a result with request code 209; the
        // settings screen is then built from that captured intent.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(209, started.requestCode);
        Settings2Activity settings = Robolectric.buildActivity(Settings2Activity.class, started.intent).setup().get();
        assertEquals(app.getString(R.string.fenvaro_settings), settings.getSupportActionBar().getTitle());
        // No recommended items were delivered: no gift button.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(((Toolbar) settings.findViewById(R.id.toolbar)).getMenu().findItem(R.id.ml_menu_gift).isVisible());
    }

    @Test
    public void tenBandSwitchIsSavedByTheServiceAndShown() throws Exception {
        // The switch's state comes back from the service, so the service must exist before the row
        // is clicked.
        Robolectric.buildService(EQService.class).create();
        Settings2Activity activity = open();
        CheckBox box = activity.findViewById(R.id.checkboxChanged);
        assertFalse(box.isChecked());
        click(activity, R.id.relChanged);
        // The box flips only after the service has answered, so the test polls instead of
        // asserting at once.
        EQServiceTest.waitFor(box::isChecked);
        assertTrue(app.getSharedPreferences("setting_preference", 0).getBoolean("lib_is_changed_ten_band", false));
    }

    @Test
    public void notificationAndVibrationTogglesAreSaved() {
        Settings2Activity activity = open();
        click(activity, R.id.relNoti);
        click(activity, R.id.relShake);
        // Package name plus "_preferences" is the file that PreferenceManager's default shared
        // preferences use. Both flags are read with true as the default, so false proves each
        // click wrote them.
        SharedPreferences prefs = app.getSharedPreferences(app.getPackageName() + "_preferences", 0);
        assertFalse(prefs.getBoolean("enable_notification", true));
        assertFalse(prefs.getBoolean("enable_vibration", true));
        assertFalse(((CheckBox) activity.findViewById(R.id.checkboxNotification)).isChecked());
        // A second click on the notification row turns it back on; reading with false as the
        // default proves true was written.
        click(activity, R.id.relNoti);
        assertTrue(prefs.getBoolean("enable_notification", false));
    }

    @Test
    public void rateRowShowsTheRateDialog() {
        Settings2Activity activity = open();
        click(activity, R.id.linRate);
        // The dialog is found by its tag, and its arguments must carry the feedback address under
        // "mail".
        RateDialog dialog = (RateDialog) activity.getSupportFragmentManager().findFragmentByTag(RateDialog.TAG);
        assertTrue(dialog.getDialog().isShowing());
        assertEquals("feedback@mail.example", dialog.requireArguments().getString("mail"));
    }

    @Test
    public void feedbackAndPrivacyRowsOpenTheirScreens() {
        Settings2Activity activity = open();
        click(activity, R.id.linFeedback);
        Intent feedback = shadowOf(activity).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), feedback.getComponent().getClassName());
        click(activity, R.id.linPrivacy);
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrivacyActivity.class.getName(), privacy.getComponent().getClassName());
        // The privacy screen receives its policy address in the "privacy_url" extra.
        assertEquals(PrivacyActivity.POLICY_URL, privacy.getStringExtra("privacy_url"));
    }

    @Test
    public void checkUpdateAsksPlayAndOffersTheUpdate() {
        Settings2Activity activity = open();
        FakeAppUpdateManager play = new FakeAppUpdateManager(activity);
        // Replaces the static manager so the check queries the fake; with no update set, the fake
        // reports none and the toast says the app is current.
        UpdateManager.appUpdateManager = play;
        click(activity, R.id.linCheck);
        assertEquals(app.getString(R.string.update_latest), ShadowToast.getTextOfLatestToast());

        // Marks version code 2 as available, so the next check must bring up the fake's
        // confirmation dialog.
        play.setUpdateAvailable(2);
        click(activity, R.id.linCheck);
        assertTrue(play.isConfirmationDialogVisible());
    }
}
