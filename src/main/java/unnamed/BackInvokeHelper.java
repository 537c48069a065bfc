/*
 * Registers a cover-picker screen's BackCallbackWrapper with its back dispatcher; the three
 * methods do the same thing, so the choice only names the calling screen.
 */
package unnamed;

import android.window.OnBackInvokedDispatcher;

import androidx.annotation.RequiresApi;

/** Registers the cover-picker screens' back callbacks (Android 13+). */
@RequiresApi(33)
public final class BackInvokeHelper {
    private BackInvokeHelper() {
    }

    public static void registerDetailBackCallback(OnBackInvokedDispatcher dispatcher, BackCallbackWrapper callback) {
        // At default priority, a callback registered with overlay priority on the same dispatcher
        // is invoked before this one.
        dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, callback);
    }

    public static void registerFileBackCallback(OnBackInvokedDispatcher dispatcher, BackCallbackWrapper callback) {
        dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, callback);
    }

    public static void registerShowBackCallback(OnBackInvokedDispatcher dispatcher, BackCallbackWrapper callback) {
        dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, callback);
    }
}
