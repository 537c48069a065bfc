package unnamed;

import androidx.viewpager.widget.ViewPager;

import com.fenvaro.equalizer10.theme.ThemeSelectActivity;

/**
 * The theme picker's page listener: the page shown is the theme chosen, so the title, the
 * Start/Apply button and the colour list follow it.
 */
public final class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final ThemeSelectActivity activity;
    public final int kind;

    public PageChangeListener(ThemeSelectActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        ThemeSelectActivity a = activity;
        a.themePosition = position;
        a.selectedPosition = position;
        a.themeTitleTv.setText(ThemeColors.themeNames[position]);
        a.startTv.setTextColor(ThemeColors.buttonTextColors[position]);
        a.startTv.setBackgroundResource(ThemeColors.buttonBackgrounds[position]);
        for (int i = 0; i < a.colorItems.size(); i++) {
            ((ColorItem) a.colorItems.get(i)).selected = i == position;
        }
        a.colorAdapter.notifyDataSetChanged();
        a.colorRecyclerView.smoothScrollToPosition(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
