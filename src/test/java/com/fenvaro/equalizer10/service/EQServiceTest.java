/*
 * Tests the effects service and provides helpers that the other service and widget tests import.
 * waitFor polls the main looper, offMain runs a call on a worker thread, notificationTitle reads
 * notification 1, start() creates the service and waits for a given title, and bind() wraps the
 * service's binder in a proxy. Controllers recorded in started are destroyed after each test
 * unless the service stopped itself. The tests cover the binder round trip, the switch and exit
 * intents, the foreground retry, saving levels across a restart and the ten-band switch.
 */
package com.fenvaro.equalizer10.service;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import com.fenvaro.eqlibrary.activity.ForegroundPixelActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import unnamed.EqBandStore;
import unnamed.EqSession;
import unnamed.EqualizerEngine;
import unnamed.EqualizerServiceProxy;
import unnamed.PackageActions;
import unnamed.PresetDatabase;
import unnamed.PresetTables;

@RunWith(RobolectricTestRunner.class)
public class EQServiceTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Each service a test creates is recorded here for the after hook; a test that destroys one
     * itself removes it first so it is not destroyed twice.
     */
    private final List<ServiceController<EQService>> started = new ArrayList<>();

    /** Runs the main looper until cond holds; the service starts up on a background dispatcher. */
    public static void waitFor(BooleanSupplier cond) throws InterruptedException {
        // Up to 500 rounds, each advancing the looper clock 10 ms and sleeping 10 ms of real time,
        // so a condition that never holds fails after about five seconds.
        for (int i = 0; i < 500 && !cond.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        // Re-checking after the loop turns a timeout into an assertion failure instead of a silent
        // return.
        assertTrue(cond.getAsBoolean());
    }

    /** Calls that change the effects refuse the main thread, so they run as a screen would run them. */
    public static <T> T offMain(Callable<T> call) throws Exception {
        // Each call gets a new single-thread executor; get() blocks until the call ends and
        // rethrows any failure wrapped in an ExecutionException.
        return Executors.newSingleThreadExecutor().submit(call).get();
    }

    public static String notificationTitle(Context context) {
        // Returns null when no notification 1 is posted, so callers can wait for it to appear or
        // disappear.
        Notification notification = shadowOf(context.getSystemService(NotificationManager.class)).getNotification(1);
        return notification == null ? null : notification.extras.getString(Notification.EXTRA_TITLE);
    }

    /** Starts the service and waits until its start-up has shown the notification named title. */
    EQService start(String title) throws InterruptedException {
        ServiceController<EQService> controller = Robolectric.buildService(EQService.class).create();
        started.add(controller);
        // title.equals puts the known string first, so an absent notification's null title just
        // reads as not yet.
        waitFor(() -> title.equals(notificationTitle(context)));
        return controller.get();
    }

    static EqualizerServiceProxy bind(EQService service) {
        EqualizerServiceProxy proxy = new EqualizerServiceProxy();
        // The proxy talks straight to the binder that onBind returns; nothing goes through a real
        // bind.
        proxy.remote = service.onBind(new Intent(service, EQService.class));
        return proxy;
    }

    @After
    public void stopServices() {
        for (ServiceController<EQService> controller : started) {
            // The exit-broadcast test stops its service itself, so that controller is skipped
            // here.
            if (!shadowOf(controller.get()).isStoppedBySelf()) {
                controller.destroy();
            }
        }
    }

    @Test
    public void binderSetsAndReadsBackTheEffects() throws Exception {
        EQService service = start("Flat");
        IBinder binder = service.onBind(new Intent(context, EQService.class));
        // The binder is its own local interface, so proxy calls stay in-process and reach the
        // service directly.
        assertSame(binder, binder.queryLocalInterface(EqSession.DESCRIPTOR));
        EqualizerServiceProxy proxy = bind(service);
        EqualizerEngine engine = service.eqAudioEffect;

        // Setters run on a worker thread; the getters below are called from the test thread.
        offMain(() -> {
            proxy.setEqEnabled(true);
            proxy.setBandLevel(1, 4);
            proxy.setBassBoostStrength(700);
            proxy.setVirtualizerStrength(300);
            proxy.setEqIndex(10);
            return null;
        });
        assertTrue(proxy.isEqEnabled());
        assertEquals(4, proxy.getBandLevel(1));
        assertEquals(700, proxy.getBassBoostStrength());
        assertEquals(300, proxy.getVirtualizerStrength());
        assertEquals(700, engine.bassBoost.getRoundedStrength());
        assertEquals(300, engine.virtualizer.getRoundedStrength());
        assertTrue(engine.dynamicsProcessing.getEnabled());
        // Preset 10 puts its gains on the effect.
        assertEquals(10, engine.presetIndex);
        // setEqIndex(10) reads row 9 of the five-band table, so preset indexes count from 1: the
        // first band's gain equals fiveBandGains[9][0].
        assertEquals(PresetTables.fiveBandGains[9][0], engine.dynamicsProcessing.getPreEqBandByChannelIndex(0, 0).getGain(), 0f);
        // The five bands span the spectrum: the top one reaches 16 kHz.
        assertEquals(16000f, engine.dynamicsProcessing.getPreEqBandByChannelIndex(0, 4).getCutoffFrequency(), 0f);

        offMain(() -> {
            proxy.setEqEnabled(false);
            return null;
        });
        assertFalse(proxy.isEqEnabled());
        // Turning the effects off zeroes the live bass-boost strength, while the proxy still
        // reports the stored 700, so the setting survives for the next enable.
        assertFalse(engine.dynamicsProcessing.getEnabled());
        assertEquals(0, engine.bassBoost.getRoundedStrength());
        assertEquals(700, proxy.getBassBoostStrength());
    }

    @Test
    public void switchAndCloseIntents() throws Exception {
        // Built without start() because no particular title is expected; any posted notification
        // means start-up is done.
        ServiceController<EQService> controller = Robolectric.buildService(EQService.class).create();
        started.add(controller);
        EQService service = controller.get();
        waitFor(() -> notificationTitle(context) != null);
        PackageActions actions = PackageActions.getInstance(context);

        // The widget's switch starts the service: the first one always turns the effects on.
        controller.withIntent(new Intent(actions.switchAction())).startCommand(0, 1);
        assertTrue(service.isEffectEnabled());
        controller.withIntent(new Intent(actions.switchAction())).startCommand(0, 2);
        assertFalse(service.isEffectEnabled());
        // The notification's switch is a broadcast.
        context.sendBroadcast(new Intent(actions.switchAction()).setPackage(context.getPackageName()));
        waitFor(service::isEffectEnabled);

        context.sendBroadcast(new Intent(actions.exitAction()).setPackage(context.getPackageName()));
        waitFor(() -> shadowOf(service).isStoppedBySelf());
        assertNull(notificationTitle(context));
        // After the exit action, the notification is gone and the engine has released its
        // dynamics-processing effect.
        assertNull(service.eqAudioEffect.dynamicsProcessing);
    }

    @Test
    public void foregroundPixelActivityMakesTheServiceRetryTheForegroundStart() throws Exception {
        EQService service = start("Flat");
        // Cancelling the notification sets up the case where the service must post it again; the
        // pixel activity finishes at once and the service reposts "Flat".
        service.cancelNotification();
        assertNull(notificationTitle(context));
        ForegroundPixelActivity activity = Robolectric.buildActivity(ForegroundPixelActivity.class).setup().get();
        assertTrue(activity.isFinishing());
        waitFor(() -> "Flat".equals(notificationTitle(context)));
    }

    @Test
    public void levelsAreSavedOnDestroyAndNameTheirPresetOnTheNextStart() throws Exception {
        // Levels 5, 3, -1, 3, 5 are stored before start-up, so the service loads them and names
        // them Rock.
        EqBandStore.saveBandLevels(context, new int[]{5, 3, -1, 3, 5});
        EQService service = start("Rock");
        EqualizerServiceProxy proxy = bind(service);
        assertEquals(5, proxy.getBandLevel(0));
        offMain(() -> {
            proxy.setBandLevel(0, 1);
            return null;
        });
        // Removing the controller keeps the after hook from destroying it again; destroying the
        // service stores band 0 as 1.
        started.remove(0).destroy();
        assertEquals(1, EqBandStore.loadBandLevels(context, 5)[0]);

        // No preset has these levels.
        service = start("Custom");
        // The restarted service restores level 1 and, matching no preset, names the levels
        // "Custom".
        assertEquals(1, bind(service).getBandLevel(0));
    }

    @Test
    public void tenBandSwitchRebuildsTheBandsAndMatchesTenBandPresets() throws Exception {
        EQService service = start("Flat");
        // Jazz in the ten-band table; its first five levels are no five-band preset.
        EqBandStore.saveBandLevels(context, new int[]{4, 3, 2, 1, -2, -1, 2, 3, 4, 5});
        String prefix = PackageActions.getInstance(context).actionPrefix;
        context.sendBroadcast(new Intent(prefix + ".settings_changed_ten").setPackage(context.getPackageName())
                .putExtra("bundle_is_changed_ten_band", true));
        // The switch is done once the engine holds ten band levels.
        waitFor(() -> service.eqAudioEffect.bandLevels.length == 10);

        // Band 9 carries the last stored level, 5.
        assertEquals(5, bind(service).getBandLevel(9));
        assertEquals(10, service.eqAudioEffect.dynamicsProcessing.getPreEqByChannelIndex(0).getBandCount());
        assertTrue(context.getSharedPreferences("setting_preference", 0).getBoolean("lib_is_changed_ten_band", false));
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> (prefix + ".changed_ten").equals(i.getAction())));
        ArrayList<unnamed.EqPreset> presets = new PresetDatabase(service).loadEqualizerPresets();
        // findMatchingPreset returns an index into the loaded list, which must land on Jazz.
        assertEquals("Jazz", presets.get(service.findMatchingPreset(presets)).name);
    }
}
