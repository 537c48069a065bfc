/*
 * Checks the screen-off keep-alive path end to end. A screen-off broadcast sent from a freshly
 * created service must start the one-pixel activity. That activity, built from the same intent,
 * must have a 1-by-1 window and must finish once a screen-on broadcast arrives.
 */
package com.fenvaro.equalizer10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.fenvaro.eqlibrary.activity.EqOnePixelActivity;
import com.fenvaro.equalizer10.service.EQService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The effects service keeps its process alive with a one-pixel activity while the screen is off. */
@RunWith(RobolectricTestRunner.class)
public class KeepAliveTest {
    @Test
    public void screenOffOpensTheOnePixelActivityAndScreenOnClosesIt() {
        EQService service = Robolectric.buildService(EQService.class).create().get();
        service.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // Robolectric delivers the broadcast on the main looper, so the receiver has run only
        // after this idle and before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(service).getNextStartedActivity();
        assertEquals(EqOnePixelActivity.class.getName(), started.getComponent().getClassName());

        // The activity is built from the captured intent, so it gets exactly what the service
        // sent.
        EqOnePixelActivity pixel = Robolectric.buildActivity(EqOnePixelActivity.class, started).setup().get();
        assertEquals(1, pixel.getWindow().getAttributes().width);
        assertEquals(1, pixel.getWindow().getAttributes().height);
        pixel.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        // Idling again lets the screen-on receiver run before finishing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(pixel.isFinishing());
    }
}
