package unnamed;

import android.app.Activity;

import com.fenvaro.marquee.ui.MarqueeSettings3Activity;

import java.lang.ref.WeakReference;

/**
 * Work the edge-lighting screen posts until its views are laid out: mode 0 shows the multi-window
 * tip, mode 1 checks the punch-hole position buttons that match the saved positions.
 */
public final class InitRunnable implements Runnable {
    private final WeakReference<Activity> activity;
    private final int mode;

    public InitRunnable(Activity activity, int mode) {
        this.activity = new WeakReference<>(activity);
        this.mode = mode;
    }

    @Override
    public void run() {
        MarqueeSettings3Activity screen = (MarqueeSettings3Activity) activity.get();
        if (screen == null || screen.isFinishing()) {
            return;
        }
        if (mode == 0) {
            screen.showMultiWindowTip();
        } else {
            MarqueeSettings3Activity.syncCircleRadio(screen);
            MarqueeSettings3Activity.syncCapsuleRadio(screen);
        }
    }
}
