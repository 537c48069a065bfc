package unnamed;

import android.view.Window;
import android.view.WindowInsetsController;

import androidx.annotation.RequiresApi;
import androidx.core.view.SoftwareKeyboardControllerCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

/**
 * API 30 and later: the window's own WindowInsetsController. The callers set window after
 * construction; once it is set the controller is taken from the window.
 */
@RequiresApi(30)
public class ApiInsetsController30 extends InsetsController {
    public final WindowInsetsController controller;
    public final SoftwareKeyboardControllerCompat keyboard;
    public Window window;

    public ApiInsetsController30(WindowInsetsController controller, SoftwareKeyboardControllerCompat keyboard) {
        this.controller = controller;
        this.keyboard = keyboard;
    }

    @Override
    public WindowInsetsControllerCompat compat() {
        return window != null ? WindowCompat.getInsetsController(window, window.getDecorView())
                : WindowInsetsControllerCompat.toWindowInsetsControllerCompat(controller);
    }
}
