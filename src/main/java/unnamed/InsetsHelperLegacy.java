package unnamed;

import android.view.Window;

import androidx.core.view.SoftwareKeyboardControllerCompat;

/** Below API 26: androidx applies only what the platform has (no light navigation bar before 26). */
public class InsetsHelperLegacy extends ApiInsetsController {
    public InsetsHelperLegacy(Window window, SoftwareKeyboardControllerCompat keyboard) {
        super(window, keyboard);
    }
}
