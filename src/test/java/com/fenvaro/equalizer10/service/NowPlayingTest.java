/*
 * Checks how the service follows music players. Each test starts the service in @Before, waiting
 * for its first notification so start-up is done, and destroys it in @After. One test follows two
 * player broadcasts into the notification text, the cached artist and the engine's audio session.
 * The other checks that a bind request gets a reply naming the service and that an unbind request
 * clears the bound client.
 */
package com.fenvaro.equalizer10.service;

import static com.fenvaro.equalizer10.service.EQServiceTest.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.media.audiofx.AudioEffect;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import unnamed.EqualizerEngine;

@RunWith(RobolectricTestRunner.class)
public class NowPlayingTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ServiceController<EQService> controller;
    private EQService service;

    @Before
    public void startService() throws InterruptedException {
        controller = Robolectric.buildService(EQService.class).create();
        service = controller.get();
        waitFor(() -> EQServiceTest.notificationTitle(app) != null);
    }

    @After
    public void stopService() {
        controller.destroy();
    }

    private String notificationText() {
        Notification notification = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1);
        // Assumes notification 1 exists, which the @Before wait guarantees.
        return notification.extras.getString(Notification.EXTRA_TEXT);
    }

    @Test
    public void playerBroadcastsReachTheSongInfoAndTheNotification() throws InterruptedException {
        // The stock player, with all its extras.
        app.sendBroadcast(new Intent("com.android.music.metachanged")
                .putExtra("track", "Song A").putExtra("artist", "Artist A").putExtra("playing", true));
        waitFor(() -> "Song A".equals(notificationText()));
        // The artist from the first broadcast is cached.
        assertEquals("Artist A", service.eqSongInfo.getArtistNameCache());

        // A partner player that sends no artist and no play state; its audio session is followed.
        app.sendBroadcast(new Intent("kx.music.equalizer.player.action.TOGGLE_PLAY_ACTION_EQ")
                .putExtra("track", "Song B").putExtra(AudioEffect.EXTRA_AUDIO_SESSION, 42));
        waitFor(() -> "Song B".equals(notificationText()));
        // The second broadcast has no artist, so the cache keeps the earlier one.
        assertEquals("Artist A", service.eqSongInfo.getArtistNameCache());
        // The engine's lock is held for the whole move to the new session, effects rebuilt.
        EqualizerEngine engine = service.eqAudioEffect;
        // Reading both fields under the engine's own lock means the check passes only after the
        // whole move, never midway through it.
        waitFor(() -> {
            synchronized (engine) {
                return engine.audioSessionId == 42 && engine.dynamicsProcessing != null;
            }
        });
    }

    @Test
    public void partnerPlayerBindRequestsAreAnswered() throws InterruptedException {
        app.sendBroadcast(new Intent("fenvaro_music_ask_bind_eq_info"));
        // Waits for the service's reply, the broadcast carrying the initiative flag.
        waitFor(() -> shadowOf(app).getBroadcastIntents().stream().anyMatch(i ->
                "fenvaro_eq_ask_music_bind_eq_service".equals(i.getAction()) && i.getBooleanExtra("initiative", false)));
        Intent reply = shadowOf(app).getBroadcastIntents().stream()
                .filter(i -> i.getBooleanExtra("initiative", false)).findFirst().get();
        assertEquals(app.getPackageName(), reply.getStringExtra("component_pkg"));
        assertEquals(EQService.class.getCanonicalName(), reply.getStringExtra("component_cls"));
        // The reply names this package and EQService's canonical class, so the player can bind to
        // it.
        assertTrue(reply.getBooleanExtra("bind", false));

        // A bound client is added by hand; an unbind request naming it under "pck" must empty the
        // list.
        service.slaveManager.getBoundClients().add(Collections.singletonMap("kx.music.equalizer.player", "bound"));
        app.sendBroadcast(new Intent("fenvaro_music_ask_unbind_eq").putExtra("pck", "kx.music.equalizer.player"));
        waitFor(() -> service.slaveManager.getBoundClients().isEmpty());
    }
}
