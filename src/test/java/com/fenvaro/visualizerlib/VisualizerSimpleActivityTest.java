/*
 * Checks the full-screen visualizer screen and its frame timer in Robolectric. Capture threads are
 * found by their name, "Visualizer capture", and snapshots taken before and after building a
 * screen isolate the threads it started. Orientation is driven by a fake accelerometer fed through
 * tilt(). The timer test moves Robolectric's clock from a helper thread so that the timer's waits
 * pass in real time.
 */
package com.fenvaro.visualizerlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import br.com.carlosrafaelgn.fplay.visualizer.OpenGLVisualizerJni;

import com.fenvaro.equalizer10.R;
import com.fenvaro.visualizerlib.picture.ImageFileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import unnamed.FrameTimer;
import unnamed.VisualizerManager;

/**
 * The full-screen visualizer: a tap shows the next one, its menu picks a cover image, the
 * screen turns with the device, and the audio capture ticks once per interval.
 */
@RunWith(RobolectricTestRunner.class)
public class VisualizerSimpleActivityTest {
    @Test
    public void tapShowsTheNextVisualizerAndTheMenuOpensTheCoverPicker() throws InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The index lives on the singleton manager, so it is set to 0 before the screen reads it.
        // One tap then moves it to 1.
        VisualizerManager.getInstance().currentIndex = 0;
        Set<Thread> captures = captureThreads();
        Activity screen = Robolectric.buildActivity(VisualizerSimpleActivity.class).setup().get();
        Set<Thread> firstCapture = captureThreads();
        // Removing the threads seen before setup leaves only the capture threads started while
        // building this screen; exactly one is expected.
        firstCapture.removeAll(captures);
        ViewGroup container = screen.findViewById(R.id.asv_visualizer_containner);
        assertEquals(0, ((OpenGLVisualizerJni) container.getChildAt(0)).type);

        screen.findViewById(R.id.asv_visualizer_click_view).performClick();
        assertEquals(1, VisualizerManager.getInstance().currentIndex);
        assertEquals(1, ((OpenGLVisualizerJni) container.getChildAt(0)).type);
        // The first visualizer's capture ends with it.
        assertEquals(1, firstCapture.size());
        Thread capture = firstCapture.iterator().next();
        // Waits at most 2 s for the thread to end. If it is still alive after that, the next
        // assertion fails.
        capture.join(2000);
        assertFalse(capture.isAlive());

        View more = screen.findViewById(R.id.asv_visualizer_more_iv);
        assertEquals(View.VISIBLE, more.getVisibility());
        more.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView items = popup.getContentView().findViewById(R.id.recyclerView);
        // The popup's list has no view holders until it is measured and laid out. Without these
        // two calls, findViewHolderForAdapterPosition would return null.
        items.measure(0, 0);
        items.layout(0, 0, 400, 400);
        items.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(ImageFileActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals(VisualizerSimpleActivity.CHOOSEIMAGE_CODE, pick.requestCode);
    }

    @Test
    public void theScreenTurnsWithTheDevice() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager shadowSensors = shadowOf(sensors);
        // The sensor is added before the screen is built. tilt() then sends events to every
        // listener registered with the manager.
        shadowSensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        Activity screen = Robolectric.buildActivity(VisualizerSimpleActivity.class).setup().get();

        // The accelerometer of a device held upright, then turned onto its side.
        tilt(shadowSensors, 0f, 9.8f);
        // Gravity along +y, (0, 9.8), gives portrait. Gravity along -x, (-9.8, 0), gives reverse
        // landscape.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, screen.getRequestedOrientation());
        tilt(shadowSensors, -9.8f, 0f);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE, screen.getRequestedOrientation());
    }

    @Test
    public void theCaptureTimerTicksOncePerInterval() throws InterruptedException {
        // Robolectric's clock stands still unless moved, so a thread keeps it level with real time.
        long realStart = System.nanoTime();
        long clockStart = SystemClock.uptimeMillis();
        Thread clock = new Thread(() -> {
            while (!Thread.currentThread().isInterrupted()) {
                // Computes how far the emulated clock trails real time. For example, with 150 ms
                // of real time gone and the clock 100 ms past its start, behind is 50 and the
                // clock is advanced by 50 ms.
                long behind = clockStart + (System.nanoTime() - realStart) / 1_000_000 - SystemClock.uptimeMillis();
                if (behind > 0) {
                    ShadowSystemClock.advanceBy(Duration.ofMillis(behind));
                }
                try {
                    Thread.sleep(1);
                } catch (InterruptedException e) {
                    // An interrupt that lands during the sleep throws here and ends the thread;
                    // otherwise the loop condition sees the flag.
                    return;
                }
            }
        });
        clock.start();
        BlockingQueue<Long> ticks = new LinkedBlockingQueue<>();
        FrameTimer timer = new FrameTimer((t, data) -> ticks.add(System.nanoTime()), "Ticks", true);
        timer.start(100);
        // The first tick only sets the baseline that the gaps are measured from.
        long previous = ticks.poll(2, TimeUnit.SECONDS);
        for (int i = 0; i < 4; i++) {
            long next = ticks.poll(2, TimeUnit.SECONDS);
            // Each of the four gaps must be at least 50 ms, half the 100 ms interval. A missing
            // tick makes poll return null after 2 s, and unboxing that null throws.
            assertTrue((next - previous) / 1_000_000 >= 50);
            previous = next;
        }
        timer.stop();
        clock.interrupt();
    }

    private static Set<Thread> captureThreads() {
        // Builds a fresh set on each call, so the caller can remove from it. Thread names are
        // matched exactly.
        Set<Thread> threads = new HashSet<>();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().equals("Visualizer capture")) {
                threads.add(thread);
            }
        }
        return threads;
    }

    private static void tilt(ShadowSensorManager sensors, float x, float y) {
        // Each event carries a new accelerometer sensor object. The values are x, y and z in m/s².
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        sensors.sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[]{x, y, 0f}).build());
    }
}
