/*
 * Hands out the window's insets controller in androidx's compat form, built from the window and
 * its decor view each time compat() is called; the keyboard controller is only stored here.
 */
package unnamed;

import android.view.Window;

import androidx.core.view.SoftwareKeyboardControllerCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

/** API 26 to 29: the bar flags of the window's decor view. */
public class ApiInsetsController extends InsetsController {
    public final Window window;
    public final SoftwareKeyboardControllerCompat keyboard;

    public ApiInsetsController(Window window, SoftwareKeyboardControllerCompat keyboard) {
        this.window = window;
        this.keyboard = keyboard;
    }

    @Override
    public WindowInsetsControllerCompat compat() {
        return WindowCompat.getInsetsController(window, window.getDecorView());
    }
}
