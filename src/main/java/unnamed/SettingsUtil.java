package unnamed;

import android.app.Activity;
import android.widget.Toast;

import com.fenvaro.equalizer10.R;

/** Hints shown when a permission has to be granted in the system settings. */
public final class SettingsUtil {
    private SettingsUtil() {
    }

    /** Tells the user what to switch on in the app details screen that is about to open. */
    public static void openAppSettingsHint(Activity activity) {
        Toast.makeText(activity, R.string.visualizer_permission_settings_hint, Toast.LENGTH_LONG).show();
    }
}
