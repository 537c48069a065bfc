/*
 * Dispatches an action for an EQActivity by launching a DispatchRequestTask, which carries the
 * action, the activity and the callback, in a coroutine scope built from
 * DispatcherHolder.dispatcher.
 */
package unnamed;

import com.fenvaro.equalizer10.EQActivity;

public final class EqualizerActivityHandler extends AdsHelperProvider {
    public final EQActivity activity;

    public EqualizerActivityHandler(final EQActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void dispatchRequest(final String action, final RequestCallback onComplete) {
        RuntimeSupport.newUndispatchedCoroutine(CoroutineScopeFactory.create(DispatcherHolder.dispatcher), null, new DispatchRequestTask(action, activity, onComplete, null), 3);
    }
}
