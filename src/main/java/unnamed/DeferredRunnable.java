package unnamed;

/** Work posted for later; kind 8 fills the preset name dialog once it is on screen. */
public final class DeferredRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DeferredRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (kind == 8) {
            ((PresetNameDialog) target).fillInput();
        }
    }
}
