package unnamed;

import androidx.appcompat.app.AppCompatDelegate;

/** The night mode (an AppCompatDelegate MODE_NIGHT_* value) that the library's own screens take. */
public final class UiModeConfig {
    public static int uiMode = AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM;

    private UiModeConfig() {
    }
}
