/*
 * Drives EQActivity under Robolectric with the real EQService bound through
 * AppStartTest.hostEqService. setUp clears the process-wide start-up flags, builds the screen,
 * waits for its work and draws it once. Tests then act through synthetic touches, clicks and key
 * events, call settle, and check the service's levels and switches, the stored presets, toasts,
 * dialogs and the vibrator.
 */
package com.fenvaro.equalizer10;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.AudioManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.fenvaro.eqlibrary.view.MyEditText;
import com.fenvaro.equalizer10.service.EQServiceTest;
import com.fenvaro.equalizer10.view.ArcProgressView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;

import android.preference.PreferenceManager;

import com.fenvaro.promotion.ads.helper.AdsHelper;

import unnamed.EqBandStore;
import unnamed.EqPreset;
import unnamed.EqSeekBar;
import unnamed.PresetNameDialog;
import unnamed.SettingsUtils;

/** The main screen's jobs, with the effects service bound as Android would bind it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EQActivityTest {
    private EQActivity activity;

    @Before
    public void setUp() {
        // Each test is a fresh start of the app's process: its one-time start-up state is unset.
        SettingsUtils.prefsInitialized = false;
        SettingsUtils.updateChecked = false;
        SettingsUtils.adsInitialized = false;
        SettingsUtils.pendingItems = null;
        // The consent flag lives on the AdsHelper singleton, which outlives a single test, so it
        // is cleared here.
        AdsHelper.getInstance(RuntimeEnvironment.getApplication()).consentRequested = false;
        // Must come before the activity is built, because its start binds the service.
        AppStartTest.hostEqService();
        activity = Robolectric.buildActivity(EQActivity.class).setup().get();
        settle();
        // The screen as shown: drawn once.
        draw();
    }

    /** Lets the main thread and the IO work the screen starts finish. */
    private void settle() {
        // Twenty rounds of 20 ms main-looper time plus 20 ms of real sleep give about 400 ms. The
        // sleep lets background threads actually run, and the next idle runs the results they
        // posted.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void draw() {
        View decor = activity.getWindow().getDecorView();
        // Draws into a bitmap of the decor's laid-out size, which runs every view's onDraw as on a
        // device.
        decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    private static void touch(View view, int action, float x, float y) {
        // Uses down time 0 and meta state 0, and goes through dispatchTouchEvent, so the view's
        // own touch handling decides the result.
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0));
    }

    @Test
    public void theStartupWorkChecksForUpdatesAsksForConsentAndCountsTheStart() {
        assertTrue(SettingsUtils.updateChecked);
        assertNotNull(SettingsUtils.updateManager);
        assertTrue(AdsHelper.getInstance(activity.getApplication()).consentRequested);
        // Exactly 1, because setUp cleared the start-up flags and then the screen started once.
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(activity).getInt("start_dialog_times", 0));
        // The promotion stand-in delivered its (empty) list of recommended items.
        assertTrue(SettingsUtils.pendingItems.isEmpty());
    }

    @Test
    public void bindsTheServiceShowsTheBandsAndASliderMoveSetsItsBand() throws Exception {
        assertNotNull(activity.eqService);
        // The default layout has five sliders, one for each service band.
        assertEquals(5, activity.getBandViews().length);
        EqSeekBar band = activity.getBandViews()[0];
        int before = activity.eqService.getBandLevel(0);
        // The thumb starts in the vertical middle of the padded track. Moving to the top padding
        // edge raises the band, so its level must end above the earlier one.
        float thumbY = band.getPaddingTop() + (band.getHeight() - band.getPaddingTop() - band.getPaddingBottom()) / 2f;
        touch(band, MotionEvent.ACTION_DOWN, band.getWidth() / 2f, thumbY);
        touch(band, MotionEvent.ACTION_MOVE, band.getWidth() / 2f, band.getPaddingTop());
        touch(band, MotionEvent.ACTION_UP, band.getWidth() / 2f, band.getPaddingTop());
        draw();
        settle();
        assertTrue(activity.eqService.getBandLevel(0) > before);
        // Once a band is moved by hand, the shown preset name becomes the custom one.
        assertEquals(activity.getString(R.string.fenvaro_custom), activity.getPresetName());
    }

    @Test
    public void pickingAPresetSetsAllBandsAndItsName() throws Exception {
        // The preset label opens a popup whose content view is the preset list.
        activity.getPresetLayout().performClick();
        settle();
        ListView list = (ListView) activity.presetPopup.getContentView();
        EqPreset preset = activity.getPresetBands().get(1);
        // Position 1 is picked, and its preset was read before the click so its values can be
        // compared after it.
        list.performItemClick(list, 1, 1);
        settle();
        assertEquals(preset.name, activity.getPresetText().getText().toString());
        for (int band = 0; band < 5; band++) {
            assertEquals(preset.bandValues[band], activity.eqService.getBandLevel(band));
        }
    }

    @Test
    public void aLongPressRenamesACustomPresetAndRefusesABuiltIn() {
        activity.getPresetLayout().performClick();
        settle();
        ListView list = (ListView) activity.presetPopup.getContentView();
        // The last entry is a built-in preset, which only shows a refusal toast. Entry 0 is a
        // custom preset and opens the rename dialog.
        int last = activity.getPresetBands().size() - 1;
        list.getOnItemLongClickListener().onItemLongClick(list, null, last, last);
        assertEquals(activity.getString(R.string.equalizer2_preset_no_edited_no_deleted), ShadowToast.getTextOfLatestToast());

        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        settle();
        PresetNameDialog dialog = (PresetNameDialog) ShadowDialog.getLatestDialog();
        ((MyEditText) dialog.binding.inputView).setText("Mine");
        dialog.binding.okButton.performClick();
        settle();
        assertEquals("Mine", activity.getPresetBands().get(0).name);
        // Checks both the in-memory list and the stored presets, so the rename has been saved as
        // well as shown.
        assertEquals("Mine", activity.getDecorViewHelper().loadEqualizerPresets().get(0).name);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theOnOffButtonAndTheBassKnobChangeTheService() throws Exception {
        ArcProgressView knob = activity.getBassBoostView();
        int before = activity.eqService.getBassBoostStrength();
        float cx = knob.getWidth() / 2f, cy = knob.getHeight() / 2f;
        // The drag goes from the lower left, up the left side, then right across the top. With y
        // pointing down that is a clockwise turn around the centre.
        touch(knob, MotionEvent.ACTION_DOWN, cx - 20, cy + 20);
        touch(knob, MotionEvent.ACTION_MOVE, cx - 20, cy - 20);
        touch(knob, MotionEvent.ACTION_MOVE, cx + 20, cy - 20);
        touch(knob, MotionEvent.ACTION_UP, cx + 20, cy - 20);
        draw();
        settle();
        assertNotEquals(before, activity.eqService.getBassBoostStrength());
        // Down the right side is clockwise too, so the knob turns up with the finger.
        int turned = activity.eqService.getBassBoostStrength();
        // Continues clockwise from the top right down to the bottom right, so the strength must
        // rise above turned.
        touch(knob, MotionEvent.ACTION_DOWN, cx + 20, cy - 20);
        touch(knob, MotionEvent.ACTION_MOVE, cx + 28, cy);
        touch(knob, MotionEvent.ACTION_MOVE, cx + 20, cy + 20);
        touch(knob, MotionEvent.ACTION_UP, cx + 20, cy + 20);
        draw();
        settle();
        assertTrue(activity.eqService.getBassBoostStrength() > turned);

        boolean enabled = activity.eqService.isEqEnabled();
        // One click must flip the service's equalizer switch.
        activity.getEqOnOffButton().performClick();
        settle();
        assertNotEquals(enabled, activity.eqService.isEqEnabled());
    }

    @Test
    public void theVolumeKeysStepTheMusicVolumeOnTheScreensPanel() {
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        // Starts from volume 3, so one step up reads 4 and one step down returns to 3. The panel
        // does not exist until the first key press creates it.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
        assertNull(activity.findViewById(R.id.boost_volume_panel));
        // onKeyDown returns true, so the screen handles the volume key itself.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        // The volume is read back in a coroutine, so the result is checked only after settle.
        settle();
        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        View panel = activity.findViewById(R.id.boost_volume_panel);
        assertEquals(View.VISIBLE, panel.getVisibility());
        activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        settle();
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void theTenBandSwitchInTheSettingsRebuildsTheSlidersWithTheServicesLevels() throws Exception {
        // Ten stored levels ending in 5, so the tenth slider's value at the end shows whether the
        // stored levels reached it through the service.
        EqBandStore.saveBandLevels(activity, new int[]{4, 3, 2, 1, -2, -1, 2, 3, 4, 5});
        Settings2Activity settings = Robolectric.buildActivity(Settings2Activity.class).setup().get();
        settings.findViewById(R.id.relChanged).performClick();
        // The switch is clicked on the settings screen, and the main screen rebuilds
        // asynchronously, so the test polls until ten sliders exist.
        EQServiceTest.waitFor(() -> activity.getBandViews().length == 10);
        draw();
        settle();
        draw();
        for (int band = 0; band < 10; band++) {
            assertEquals(activity.eqService.getBandLevel(band), activity.getBandViews()[band].getDbValue());
        }
        assertEquals(5, activity.getBandViews()[9].getDbValue());

        settings.findViewById(R.id.relChanged).performClick();
        // A second click switches back, and the screen returns to five sliders.
        EQServiceTest.waitFor(() -> activity.getBandViews().length == 5);
    }

    @Test
    public void theVibrationSwitchInTheSettingsReachesTheOnOffButton() {
        ShadowVibrator vibrator = shadowOf(activity.vibrator);
        activity.getEqOnOffButton().performClick();
        // The pattern {0, 30} means no delay, then 30 ms of vibration on the click.
        assertArrayEquals(new long[]{0, 30}, vibrator.getPattern());

        Settings2Activity settings = Robolectric.buildActivity(Settings2Activity.class).setup().get();
        settings.findViewById(R.id.relShake).performClick();
        // Clears the recorded pattern, so a null pattern after the next click shows that no
        // vibration ran.
        ShadowVibrator.reset();
        activity.getEqOnOffButton().performClick();
        assertNull(vibrator.getPattern());
    }
}
