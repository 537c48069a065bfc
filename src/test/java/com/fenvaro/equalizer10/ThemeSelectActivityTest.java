/*
 * Checks theme selection in the picker, with the skin engine rebuilt before each test. Picking
 * list position 1 and pressing start must recolour the already open main screen with the ocean
 * accent, record "ocean" and position 1, and broadcast "update_noti_and_widget". It must also open
 * the main screen and finish the picker, and a screen opened afterwards uses the same colour.
 * Picking position 4 instead leads to the pro prompt, whose buy leaves the app without premium;
 * after closing it, start again opens the prompt and nothing is applied.
 */
package com.fenvaro.equalizer10;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.core.content.ContextCompat;

import com.fenvaro.equalizer10.theme.ThemeSelectActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.BillingUtils;
import unnamed.LayoutFactoryLifecycleCallbacks;
import unnamed.PrefsHolder;
import unnamed.SkinManager;

@RunWith(RobolectricTestRunner.class)
public class ThemeSelectActivityTest {
    /** The skin engine's singletons outlive each test's application: start it again for this one. */
    @Before
    public void startSkinEngine() {
        // The three singletons are cleared before onCreate runs, so the application's start-up
        // sets the skin engine up again against this test's application.
        SkinManager.instance = null;
        PrefsHolder.instance = null;
        LayoutFactoryLifecycleCallbacks.instance = null;
        RuntimeEnvironment.getApplication().onCreate();
    }

    @Test
    public void applyingAFreeThemeReskinsTheOpenScreens() {
        Application app = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so the flag is stored before any screen below is built.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("first_install", false).commit();
        AppStartTest.hostEqService();
        TextView mainTitle = Robolectric.buildActivity(EQActivity.class).setup().get().findViewById(R.id.main_title);
        // Baseline: before any theme, the main title uses the default accent.
        assertEquals(ContextCompat.getColor(app, R.color.colorAccent), mainTitle.getCurrentTextColor());

        ThemeSelectActivity picker = Robolectric.buildActivity(ThemeSelectActivity.class).setup().get();
        // Idling lets the picker's list lay out and its toolbar menu settle, so the view holders
        // and the gift item exist when read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(picker.toolbar.getMenu().findItem(R.id.ml_menu_gift).isVisible());
        // Position 1 is the free ocean theme; start applies the current selection.
        picker.colorRecyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        picker.startTv.performClick();

        int ocean = ContextCompat.getColor(app, R.color.colorAccent_ocean);
        assertEquals(ocean, mainTitle.getCurrentTextColor());
        assertEquals("ocean", SkinManager.instance.skinName);
        // The saved position matches the list position clicked.
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(app).getInt("theme_position", 0));
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "update_noti_and_widget".equals(i.getAction())));
        Intent next = shadowOf(picker).getNextStartedActivity();
        assertEquals(EQActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(picker.isFinishing());
        // A screen created after the change picks up the ocean colour for its price text too.
        assertEquals(ocean, Robolectric.buildActivity(ProPromptActivity.class).setup().get().binding.tvPrice.getCurrentTextColor());
    }

    @Test
    public void aProThemeOpensThePromptWhoseBuyLeavesItLocked() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("first_install", false).commit();
        ThemeSelectActivity picker = Robolectric.buildActivity(ThemeSelectActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Position 4 is a locked theme, so start leads to the prompt instead of applying it.
        picker.colorRecyclerView.findViewHolderForAdapterPosition(4).itemView.performClick();
        picker.startTv.performClick();

        Intent prompt = shadowOf(picker).getNextStartedActivity();
        assertEquals(ProPromptActivity.class.getName(), prompt.getComponent().getClassName());
        ProPromptActivity activity = Robolectric.buildActivity(ProPromptActivity.class, prompt).setup().get();
        activity.binding.btn.performClick();
        // The sleep and the idle give any work the buy click started off the main thread time to
        // finish and post back before premium status is read.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(BillingUtils.isPremium(app));
        activity.binding.btnClose.performClick();
        assertTrue(activity.isFinishing());

        // With premium still absent, start opens the prompt again, and the stored position, skin
        // name and picker all stay as they were.
        picker.startTv.performClick();
        assertEquals(ProPromptActivity.class.getName(), shadowOf(picker).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, PreferenceManager.getDefaultSharedPreferences(app).getInt("theme_position", 0));
        assertEquals("", SkinManager.instance.skinName);
        assertFalse(picker.isFinishing());
    }
}
