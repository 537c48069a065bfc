/*
 * Robolectric test that runs FeedbackActivity against a local stub server: a blank form is refused
 * with a toast, while a filled one posts its text and package name, finishes the activity and
 * toasts success.
 */
package net.fenvaro.android.xmlparser.feedback;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.fenvaro.equalizer10.R;

import java.net.URL;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.FeedbackServer;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {
    @Test
    public void filledFormReachesTheServerAndAnEmptyOneIsRefused() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The server listens on the port of the feedback base URL resource, so the activity's
        // requests reach it.
        FeedbackServer server = new FeedbackServer(new URL(app.getString(R.string.feedback_base_url)).getPort());
        server.start();
        try {
            FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
            // Blank input counts as empty, so submit stays disabled, yet performClick still runs
            // the listener, which shows the empty-form toast.
            activity.contentView.setText("   ");
            assertFalse(activity.submitView.isEnabled());
            activity.submitView.performClick();
            assertEquals(app.getString(R.string.feedback_empty), ShadowToast.getTextOfLatestToast());

            activity.contentView.setText("The bass knob sticks at 80%");
            assertTrue(activity.submitView.isEnabled());
            // Index 2 of the relative drawables is the end one, which a filled form shows.
            assertNotNull(activity.contentView.getCompoundDrawablesRelative()[2]);
            activity.submitView.performClick();
            // The send finishes off the main thread, so the loop waits up to ten seconds and idles
            // the main looper to run what it posts.
            for (long end = System.currentTimeMillis() + 10_000; !activity.isFinishing() && System.currentTimeMillis() < end; ) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(1, server.feedback().size());
            Map<String, String> sent = server.feedback().get(0);
            assertEquals("The bass knob sticks at 80%", sent.get("content"));
            assertEquals(app.getPackageName(), sent.get("pkg"));
            assertTrue(activity.isFinishing());
            assertEquals(app.getString(R.string.feedback_sent), ShadowToast.getTextOfLatestToast());
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            server.stop();
        }
    }
}
