package unnamed;

import android.view.View;

import com.fenvaro.equalizer10.service.EQService;

/** A task posted to a handler; kind picks what it does with target. */
public final class AutoHideTask implements Runnable {
    public final int kind;
    public final Object target;

    public AutoHideTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /** Kind 0: hides the volume and loudness panel once its time is up. */
    public AutoHideTask(BoostVolumeView view) {
        this(0, view);
    }

    @Override
    public void run() {
        if (kind == 8) {
            // The play state changed, so the service's notification is rebuilt.
            ((EQService) target).updateNotification();
        } else if (kind == 0) {
            ((View) target).setVisibility(View.GONE);
        }
    }
}
