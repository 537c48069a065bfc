package unnamed;

import android.view.View;

/** Hides the volume and loudness panel once its time is up. */
public final class AutoHideTask implements Runnable {
    public final Object target;

    public AutoHideTask(BoostVolumeView view) {
        this.target = view;
    }

    @Override
    public void run() {
        ((View) target).setVisibility(View.GONE);
    }
}
