package unnamed;

import com.fenvaro.equalizer10.theme.ThemeSelectActivity;

/** Hands the theme picker's colour list its adapter once onCreate has built it, showing the saved theme. */
public final class ColorScrollRunnable implements Runnable {
    public final int kind;
    public final ThemeSelectActivity activity;

    public ColorScrollRunnable(int kind, ThemeSelectActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.colorRecyclerView.setAdapter(activity.colorAdapter);
        activity.layoutManager.scrollToPosition(activity.themePosition);
    }
}
