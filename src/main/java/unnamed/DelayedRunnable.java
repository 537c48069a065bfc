package unnamed;

import com.fenvaro.equalizer10.theme.ThemeSelectActivity;

/**
 * The theme picker's delayed step, queued 100 ms after onCreate (kind 0 on first install only, kind
 * 1 always): the preview pager turns to the saved theme. Neither leaves the screen: on first
 * install the user chooses there, with Skip or Start.
 */
public final class DelayedRunnable implements Runnable {
    public final ThemeSelectActivity activity;
    public final int kind;

    public DelayedRunnable(ThemeSelectActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        activity.themeViewPager.setCurrentItem(activity.themePosition, kind == 0);
    }
}
