package unnamed;

import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

/**
 * Stateless singleton that creates back-invoked callbacks and registers or unregisters them on a
 * dispatcher. Dispatcher and callback parameters are typed Object and cast here, so passing
 * anything other than an OnBackInvokedDispatcher and an OnBackInvokedCallback fails with
 * ClassCastException after the null checks.
 */
public final class OnBackInvokedHelper {
    public static final OnBackInvokedHelper INSTANCE = new OnBackInvokedHelper();

    public final OnBackInvokedCallback createCallback(BackInvokedAction onBackInvoked) {
        Intrinsics.checkNotNullParameter(onBackInvoked, "onBackInvoked");

        // The action is wrapped in BackCallbackWrapper with selector 4.
        return new BackCallbackWrapper(4, onBackInvoked);
    }

    public final void registerCallback(Object dispatcher, int priority, Object callback) {
        Intrinsics.checkNotNullParameter(dispatcher, "dispatcher");
        Intrinsics.checkNotNullParameter(callback, "callback");
        OnBackInvokedDispatcher onBackInvokedDispatcher = (OnBackInvokedDispatcher) dispatcher;
        OnBackInvokedCallback onBackInvokedCallback = (OnBackInvokedCallback) callback;
        // Priority is passed through unchanged to the dispatcher.
        onBackInvokedDispatcher.registerOnBackInvokedCallback(priority, onBackInvokedCallback);
    }

    public final void unregisterCallback(Object dispatcher, Object callback) {
        Intrinsics.checkNotNullParameter(dispatcher, "dispatcher");
        Intrinsics.checkNotNullParameter(callback, "callback");
        OnBackInvokedDispatcher onBackInvokedDispatcher = (OnBackInvokedDispatcher) dispatcher;
        OnBackInvokedCallback onBackInvokedCallback = (OnBackInvokedCallback) callback;
        // Unregistering needs the same callback object that was registered.
        onBackInvokedDispatcher.unregisterOnBackInvokedCallback(onBackInvokedCallback);
    }
}
