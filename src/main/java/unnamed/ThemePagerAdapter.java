/*
 * Gives the picker's ViewPager one preview fragment per theme, each created with its theme
 * position as an argument.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/** The theme picker's preview pages: one ThemeSelectFragment per theme. */
public final class ThemePagerAdapter extends FragmentPagerAdapter {
    public ThemePagerAdapter(FragmentManager fragmentManager) {
        // With this behaviour only the visible page is resumed; pages beside it stay started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public int getCount() {
        // The page count follows PREVIEWS, so a theme added there adds a page.
        return ThemeColors.PREVIEWS.length;
    }

    @Override
    public Fragment getItem(int position) {
        ThemeSelectFragment fragment = new ThemeSelectFragment();
        Bundle args = new Bundle();
        // The fragment finds its theme through this key.
        args.putInt("theme_select_number", position);
        fragment.setArguments(args);
        return fragment;
    }
}
