package unnamed;

import com.fenvaro.equalizer10.service.EQService;

/** A task posted to a handler; kind picks what it does with target. */
public final class AutoHideTask implements Runnable {
    public final int kind;
    public final Object target;

    public AutoHideTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        // Kind 8: the play state changed, so the service's notification is rebuilt.
        if (kind == 8) {
            ((EQService) target).updateNotification();
        }
    }
}
