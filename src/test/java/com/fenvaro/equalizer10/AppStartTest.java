/*
 * Robolectric tests of the app's start. One test follows a first run from the launcher's terms
 * button to the main screen and draws each screen it reaches. The other calls the application's
 * onCreate again and checks that the saved skin and the ten-band switch are restored.
 * hostEqService is shared with EQActivityTest and must run before any activity that binds the
 * effects service is built.
 */
package com.fenvaro.equalizer10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.fenvaro.equalizer10.service.EQService;

import org.junit.Test;

import unnamed.AppSettings;
import unnamed.PrefsHolder;
import unnamed.SkinManager;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The app's start, as its README runs it: LauncherActivity under Robolectric, followed to each
 * screen it opens; each activity reached is printed and drawn to target/screens/NAME.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {
    /**
     * Robolectric starts no service on bindService: the effects service is created here and its
     * binder handed to whoever binds it, as Android would.
     */
    public static void hostEqService() {
        // create() runs the service's onCreate. The binder from onBind is then registered under
        // EQService's component name, so every bindService for that component gets this same
        // binder.
        EQService service = Robolectric.buildService(EQService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), EQService.class), service.onBind(new Intent()));
    }

    @Test
    public void firstRunShowsTheTermsAndAcceptingThemLeadsToTheMainScreen() throws Exception {
        // Registered before the launcher, because the path ends at EQActivity, which binds the
        // service.
        hostEqService();
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        reached(launcher);
        View start = launcher.findViewById(R.id.start_button);
        assertNotNull("the terms show on a first run", start);
        start.performClick();
        // Runs main-thread work posted with delays of up to 9 s, so any delayed start of the next
        // screen has fired.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        // Robolectric records startActivity instead of launching, so the test takes the recorded
        // intent and builds the screen itself.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(EQActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launcher.isFinishing());
        // Built from the recorded intent, so the main screen sees the extras the launcher sent.
        Activity main = Robolectric.buildActivity(EQActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        reached(main);
    }

    @Test
    public void theStartRestoresTheSavedThemeAndTheTenBandSwitch() {
        PrefsHolder.instance.prefs.edit().putString("skin-name", "ocean").putInt("skin-strategy", 1).commit();
        RuntimeEnvironment.getApplication().getSharedPreferences("setting_preference", 0).edit()
                .putBoolean("lib_is_changed_ten_band", true).commit();
        // Clears the singleton, so onCreate has to rebuild it from the preferences just written.
        SkinManager.instance = null;
        RuntimeEnvironment.getApplication().onCreate();
        assertEquals("ocean", SkinManager.instance.skinName);
        assertEquals(Boolean.TRUE, AppSettings.presetValues.tenBand);
    }

    private static void reached(Activity activity) throws Exception {
        System.out.println("Reached " + activity.getClass().getName());
        View decor = activity.getWindow().getDecorView();
        // An unlaid-out decor has width 0, and createBitmap rejects a zero size, so a 320 by 470
        // fallback is used.
        int width = decor.getWidth() > 0 ? decor.getWidth() : 320;
        int height = decor.getHeight() > 0 ? decor.getHeight() : 470;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // Named by the screen's simple class name, so a screen reached twice overwrites its
        // earlier picture.
        try (FileOutputStream out = new FileOutputStream(new File(dir, activity.getClass().getSimpleName() + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
