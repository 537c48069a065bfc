/*
 * Runs the main screen's visualizer strip against Robolectric's shadow Visualizer with native
 * graphics. Canvas renderers are checked by feeding SOURCE through the shadow and drawing the view
 * into a bitmap. The OpenGL visualizer is polled until its own capture thread has drawn something.
 * click() presses the strip's start and end buttons, which step between renderers, and waits out
 * the switch delay. The starting index is seeded in default preferences before hostStrip() builds
 * the screen.
 */
package com.fenvaro.visualizerlib.eq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;

import com.fenvaro.equalizer10.R;
import com.fenvaro.equalizer10.AppStartTest;
import com.fenvaro.equalizer10.EQActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowVisualizer;

import java.time.Duration;

/** The main screen's visualizer strip (EqVisualizerManager), with the effects service bound. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EqVisualizerStripTest {
    /** A loud capture: a sawtooth waveform and a full FFT. */
    private static final ShadowVisualizer.VisualizerSource SOURCE = new ShadowVisualizer.VisualizerSource() {
        @Override
        public int getWaveForm(byte[] waveform) {
            for (int i = 0; i < waveform.length; i++) {
                // The int product wraps when cast to byte, so values climb by 7 and roll over. For
                // example, i = 36 gives 252, stored as -4, and i = 37 gives 259, stored as 3.
                waveform[i] = (byte) (i * 7);
            }
            return 0;
        }

        @Override
        public int getFft(byte[] fft) {
            for (int i = 0; i < fft.length; i++) {
                // Bytes run 100, 99, … 51 and repeat every 50 entries, so every bin is strongly
                // positive.
                fft[i] = (byte) (100 - i % 50);
            }
            return 0;
        }
    };

    private static ActivityController<EQActivity> hostStrip() {
        AppStartTest.hostEqService();
        ActivityController<EQActivity> controller = Robolectric.buildActivity(EQActivity.class).setup();
        // Idles once so that work the screen posted during setup has run before the strip is
        // inspected.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // The switch runs 16 ms later; the mask hides after 160 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    private static VisualizerView canvasVisualizer(Activity activity) {
        // Assumes a canvas visualizer is the container's first child. If the OpenGL view is there
        // instead, the cast throws ClassCastException.
        return (VisualizerView) ((ViewGroup) activity.findViewById(R.id.eqContainerLayout)).getChildAt(0);
    }

    /** Feeds one capture to the canvas visualizer on the strip and draws it. */
    private static Bitmap captureAndDraw(Activity activity) {
        VisualizerView view = canvasVisualizer(activity);
        ShadowVisualizer visualizer = shadowOf(view.visualizer);
        visualizer.setSource(SOURCE);
        visualizer.triggerDataCapture();
        return draw(view);
    }

    private static Class<?> renderer(Activity activity) {
        return canvasVisualizer(activity).renderers.get(0).getClass();
    }

    private static Bitmap draw(View view) {
        // The bitmap takes the view's laid-out size. A view still at 0 × 0 makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static boolean captureThreadRuns() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // Matches by the capture thread's name among all threads the JVM reports.
            if (thread.getName().equals("Visualizer capture") && thread.isAlive()) {
                return true;
            }
        }
        return false;
    }

    private static boolean drawsSomething(Bitmap bitmap) {
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                // Any pixel other than fully transparent black counts as drawn, and the scan stops
                // at the first one found.
                if (bitmap.getPixel(x, y) != 0) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void stripDrawsCaptureSwitchesRenderersAndOpensFullScreenAtItsIndex() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Index ALL_VISUALIZER_COUNT - 3 holds the circle-bar renderer. One step back with
        // startBtn gives the bar graph.
        int circleBars = EqVisualizerManager.ALL_VISUALIZER_COUNT - 3;
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt(EqVisualizerManager.VISUALIZER_INDEX, circleBars).commit();
        ActivityController<EQActivity> host = hostStrip();
        assertTrue(drawsSomething(captureAndDraw(host.get())));
        assertEquals(RenderersManager.CircleBarRenderer.class, renderer(host.get()));

        click(host.get(), R.id.startBtn);
        assertEquals(RenderersManager.BarGraphRenderer.class, renderer(host.get()));
        // endBtn steps forward again, so the start and end buttons move the index by one in
        // opposite directions.
        click(host.get(), R.id.endBtn);
        assertEquals(RenderersManager.CircleBarRenderer.class, renderer(host.get()));
        click(host.get(), R.id.startBtn);
        assertEquals(RenderersManager.BarGraphRenderer.class, renderer(host.get()));

        click(host.get(), R.id.enterFullImg);
        Intent fullScreen = shadowOf(host.get()).getNextStartedActivity();
        assertEquals(EqVisualizerActivity.class.getName(), fullScreen.getComponent().getClassName());
        // The full-screen intent carries the index after one step back, circleBars - 1. The full
        // screen opens on the same bar-graph renderer.
        assertEquals(circleBars - 1, fullScreen.getIntExtra(EqVisualizerManager.EQ_VISUALIZER_INDEX, -1));
        host.pause();
        Activity full = Robolectric.buildActivity(EqVisualizerActivity.class, fullScreen).setup().get();
        assertEquals(RenderersManager.BarGraphRenderer.class, renderer(full));
        assertTrue(drawsSomething(captureAndDraw(full)));
    }

    @Test
    public void captureTimerFeedsTheOpenGlVisualizerUntilTheStripSwitchesAway() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt(EqVisualizerManager.VISUALIZER_INDEX, 0).commit();
        ActivityController<EQActivity> host = hostStrip();
        View openGl = ((ViewGroup) host.get().findViewById(R.id.eqContainerLayout)).getChildAt(0);
        // The OpenGL view is fed by its own capture timer, so it is polled up to 100 times at 20
        // ms intervals, 2 s in all, until a pixel shows.
        for (int i = 0; i < 100 && !drawsSomething(draw(openGl)); i++) {
            Thread.sleep(20);
        }
        assertTrue(drawsSomething(draw(openGl)));
        assertTrue(captureThreadRuns());

        click(host.get(), R.id.startBtn);
        // Switching away ends the capture thread. It is polled with the same 2 s limit.
        for (int i = 0; i < 100 && captureThreadRuns(); i++) {
            Thread.sleep(20);
        }
        assertFalse(captureThreadRuns());
    }

    @Test
    public void withoutRecordPermissionTheStripAsksForIt() {
        ActivityController<EQActivity> host = hostStrip();
        // Without RECORD_AUDIO, the strip adds no visualizer at all.
        assertEquals(0, ((ViewGroup) host.get().findViewById(R.id.eqContainerLayout)).getChildCount());

        click(host.get(), R.id.endBtn);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        // The dialog's positive button leads to the runtime permission request, which is read back
        // as the last requested permission.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Manifest.permission.RECORD_AUDIO,
                shadowOf(host.get()).getLastRequestedPermission().requestedPermissions[0]);
    }
}
