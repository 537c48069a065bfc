/*
 * Listener that recomputes whether a shared StateHolder is at full scale and redraws its drawable
 * only when that flag changes.
 */
package unnamed;

public final class DrawableStateUpdater implements DrawableStateListener {
    public final StateHolder state;

    public DrawableStateUpdater(StateHolder state) {
        this.state = state;
    }

    @Override
    public final void refreshState() {
        StateHolder h = this.state;
        float v = h.scaleProvider.getScale();
        // Exact float comparison, so a scale of 0.9999 counts as not fully scaled.
        boolean newState = v == 1.0f;
        if (newState != h.fullyScaled) {
            h.fullyScaled = newState;
            h.drawable.invalidateSelf();
        }
    }
}
