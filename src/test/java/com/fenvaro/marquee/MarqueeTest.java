/*
 * Drives the marquee feature in Robolectric: the settings screen that edits the border's width,
 * speed and colours, the overlay-permission gate for the floating window, the floating window
 * service, and the marquee view on the main screen. Each test seeds or reads the
 * "setting_preference" file through prefs(). Dialogs come from latestDialog(), which runs the main
 * looper first so that any posted show has already happened. Results are checked through the
 * view's MarqueeState, where saved integers appear as pixel widths and colours.
 */
package com.fenvaro.marquee;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.fenvaro.marquee.ui.MarqueeSettings3Activity;
import com.fenvaro.marquee.view.MarqueeView;

import com.fenvaro.equalizer10.AppStartTest;
import com.fenvaro.equalizer10.EQActivity;
import com.fenvaro.equalizer10.R;
import com.fenvaro.equalizer10.Settings2Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import unnamed.ContextProvider;
import unnamed.MarqueePrefs;
import unnamed.MarqueeState;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MarqueeTest {
    /**
     * Opens the private "setting_preference" file, whose marquee_* keys the tests either assert on
     * or seed before a screen or service reads them.
     */
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("setting_preference", Context.MODE_PRIVATE);
    }

    /**
     * Idles the main looper first so that a dialog whose show was posted is registered. The cast
     * throws ClassCastException if the latest dialog is not an androidx AlertDialog.
     */
    private static AlertDialog latestDialog() {
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void settingsScreenSavesWidthSpeedAndColourAndPreviewTakesThem() {
        Settings2Activity settings = Robolectric.buildActivity(Settings2Activity.class).setup().get();
        settings.findViewById(R.id.relMarquee).performClick();
        // Tapping the marquee row must start the marquee settings screen for a result with request
        // code 57. Its intent is reused so the screen is built just as it was launched.
        ShadowActivity.IntentForResult opened = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(57, opened.requestCode);
        ActivityController<MarqueeSettings3Activity> controller = Robolectric.buildActivity(MarqueeSettings3Activity.class, opened.intent).setup();
        MarqueeSettings3Activity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();

        activity.widthSeekBar.setProgress(4);
        activity.speedSeekBar.setProgress(12);
        // The first colour thumb opens a picker dialog. Choosing item 0 sets red, which is checked
        // as Color.RED in the state and as "#FF0000" in the stored list.
        activity.thumbRecycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        AlertDialog picker = latestDialog();
        shadowOf(picker.getListView()).performItemClick(0);
        shadowOf(Looper.getMainLooper()).idle();

        MarqueeState state = activity.gradientView.marqueeState;
        float density = activity.getResources().getDisplayMetrics().density;
        // Width progress 4 becomes a 5 dp stroke, so progress p maps to p + 1 dp times density. At
        // density 2 that gives 10 px.
        assertEquals(5 * density, state.getStrokeWidth(), 0.01f);
        assertEquals(12, state.getRotationStep());
        assertEquals(Color.RED, state.getGradientColors()[0]);

        // The preference checks come after pause(), by which point the screen has stored width 4,
        // speed 12 and the red colour.
        controller.pause();
        assertEquals(4, prefs().getInt("marquee_width", -1));
        assertEquals(12, prefs().getInt("marquee_speed", -1));
        assertEquals("#FF0000", ContextProvider.getInstance(activity).getGradientColors().get(0).hex);
    }

    @Test
    public void floatingWindowStartsWithOverlayPermissionAndAsksForItWithout() {
        Application app = RuntimeEnvironment.getApplication();
        MarqueeSettings3Activity activity = Robolectric.buildActivity(MarqueeSettings3Activity.class).setup().get();

        // Without overlay permission, checking the box is undone and the floating flag stays
        // false. A dialog is shown instead, and its positive button opens the system
        // overlay-permission screen with request code 1.
        ShadowSettings.setCanDrawOverlays(false);
        activity.enableCheckBox.setChecked(true);
        assertFalse(activity.enableCheckBox.isChecked());
        assertFalse(MarqueePrefs.isFloatingEnabled(activity));
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("android.settings.action.MANAGE_OVERLAY_PERMISSION", request.intent.getAction());
        assertEquals(1, request.requestCode);

        // The user grants the permission and comes back.
        ShadowSettings.setCanDrawOverlays(true);
        // The result is matched to the permission request by its intent. With permission now
        // granted, it re-checks the box, stores the flag and starts the floating window service.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null);
        assertTrue(activity.enableCheckBox.isChecked());
        assertTrue(MarqueePrefs.isFloatingEnabled(activity));
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MarqueeFloatingWindowService.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void floatingWindowShowsOverOtherAppsAndKeepsAliveWhenTheScreenGoesOff() {
        ShadowSettings.setCanDrawOverlays(true);
        prefs().edit().putBoolean("marquee_enable", true).putBoolean("marquee_floating_enable", true).commit();
        // startCommand(0, 1) passes no flags and start id 1. A non-null parent means the floating
        // view was added to a window.
        MarqueeFloatingWindowService service = Robolectric.buildService(MarqueeFloatingWindowService.class).create().startCommand(0, 1).get();
        assertTrue(service.floatingView.getParent() != null);
        assertEquals(View.VISIBLE, service.containerView.getVisibility());

        // The screen-off broadcast is delivered through the main looper, so the looper is idled
        // before checking that the service opened the one-pixel activity.
        service.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(service).getNextStartedActivity();
        assertEquals(MarqueeOnePixelActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void marqueeViewDrawsWithTheSavedStyle() {
        // Saved width 3 yields a 4 dp stroke, which fits the p + 1 rule above. Run style 0 and a
        // red-to-blue list complete the saved style.
        prefs().edit().putBoolean("marquee_enable", true).putInt("marquee_width", 3).putInt("marquee_run_style", 0)
                .putString("marquee_gradient_colors", "#FF0000,#0000FF").commit();
        AppStartTest.hostEqService();
        EQActivity host = Robolectric.buildActivity(EQActivity.class).setup().get();
        MarqueeView view = host.findViewById(R.id.marquee_view);
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 400, 800);

        MarqueeState state = view.marqueeState;
        // The probe at x = 399 - width / 2 sits on the centre line of the right edge's stroke in
        // the 400 × 800 layout. At density 1 that is x = 397, y = 400.
        float width = 4 * host.getResources().getDisplayMetrics().density;
        assertEquals(width, state.getStrokeWidth(), 0.01f);
        // The state repeats the first colour at the end, so the two saved colours become red,
        // blue, red.
        assertArrayEquals(new int[]{Color.RED, Color.BLUE, Color.RED}, state.getGradientColors());
        // Run style 0 lights the whole border: the edge is drawn, the middle stays clear.
        assertNotEquals(0, Color.alpha(state.getTileBitmap().getPixel(399 - (int) (width / 2), 400)));
        assertEquals(0, Color.alpha(state.getTileBitmap().getPixel(200, 400)));
    }
}
