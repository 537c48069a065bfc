package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.fenvaro.equalizer10.EQActivity;

/** Work posted for an activity; kind 11 runs an animation on the main screen's preset line. */
public final class IndexedRunnable implements Runnable {
    public final EQActivity activity;
    public final int kind;
    public final Object payload;

    public IndexedRunnable(EQActivity activity, int kind, Object payload) {
        this.activity = activity;
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public void run() {
        View line = activity.presetLine;
        if (kind == 11 && line != null) {
            line.startAnimation((Animation) payload);
        }
    }
}
