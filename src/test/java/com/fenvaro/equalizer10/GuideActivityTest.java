/*
 * Walks the first-run guide through its pages with Robolectric. The first page shows the first
 * title, and three Next clicks move pageIndex to 3, where the fourth title and the start label
 * show. One more click must clear the "is_guide" flag, open the theme picker and finish the guide.
 */
package com.fenvaro.equalizer10;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.fenvaro.equalizer10.theme.ThemeSelectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {
    @Test
    public void pagesAdvanceAndTheEndOpensTheThemePickerOnFirstInstall() {
        // setup() takes the activity through create, start and resume, so the binding's views
        // exist before the title is read.
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        assertEquals(guide.getString(R.string.guide_title_01), guide.binding.tvTitle.getText().toString());
        for (int page = 1; page <= 3; page++) {
            guide.binding.btnNext.performClick();
            // Idling runs whatever the click posted to the main looper, so pageIndex and the title
            // are read only after the page change has finished.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(page, guide.pageIndex);
        }
        assertEquals(guide.getString(R.string.guide_title_04), guide.binding.tvTitle.getText().toString());
        assertEquals(guide.getString(R.string.fenvaro_start), guide.binding.btnNext.getText().toString());

        guide.binding.btnNext.performClick();
        // The read uses true as its default, so the assertion passes only if the guide actually
        // wrote false.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(guide).getBoolean("is_guide", true));
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(ThemeSelectActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }
}
