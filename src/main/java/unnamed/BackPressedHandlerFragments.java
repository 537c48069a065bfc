package unnamed;

/**
 * FragmentManager's own back callback, which R8 merged into BackPressedHandler as its mode 1. Kept
 * out of the build: see README.
 */
public final class BackPressedHandlerFragments extends os2 {
    public final int mode;
    public final Object target;

    /**
     * Fixes mode 1 and passes false to the superclass, while the activity constructor passes true.
     */
    public BackPressedHandlerFragments(androidx.fragment.app.r manager) {
        super(false);
        this.mode = 1;
        this.target = manager;
    }

    public final void handleOnBackPressed() {
        switch (this.mode) {
            case 1:
                androidx.fragment.app.r manager = (androidx.fragment.app.r) this.target;
                // x(true) always runs first; after it, exactly one of M or g.d() is called,
                // depending on h.
                manager.x(true);
                if (manager.h.isEnabled()) {
                    manager.M();
                    return;
                } else {
                    manager.g.d();
                    return;
                }
        }
    }
}
