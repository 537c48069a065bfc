/*
 * Wraps an observer so a change is passed on only while the source's pending flag is set. The flag
 * is cleared atomically, so repeated or concurrent changes reach the delegate only once.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class OnceObserver implements ChangeObserver {
    public final SingleEventSource lifecycle;
    public final DelegateObserver mListener;

    public OnceObserver(SingleEventSource source, DelegateObserver listener) {
        this.lifecycle = source;
        this.mListener = listener;
    }

    @Override
    public final void onChanged(Object obj) {
        // forwards the value only once per pending flag
        if (((AtomicBoolean) this.lifecycle.pending).compareAndSet(true, false)) {
            this.mListener.onChanged(obj);
        }
    }
}
