package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.view.ContextThemeWrapper;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.fenvaro.equalizer10.R;
import com.fenvaro.visualizerlib.VisualizerSimpleActivity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.lang.ref.WeakReference;

/**
 * The permissions the features ask for: drawing over other apps for the floating edge light, and
 * recording audio for the visualizer.
 */
public final class PermissionHelper {
    private static PermissionHelper instance;

    public static synchronized PermissionHelper getInstance() {
        if (instance == null) {
            instance = new PermissionHelper();
        }
        return instance;
    }

    public static boolean isGranted(Context context) {
        return Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(context);
    }

    /**
     * Asks the user first; agreeing opens the system's overlay-permission screen for this app, whose
     * result comes back to the activity with request code 1.
     */
    public void applyPermission(Activity activity) {
        PermissionCallback callback = new ObjectWrapper(28, new WeakReference<>(activity));
        new MaterialAlertDialogBuilder(new ContextThemeWrapper(activity, R.style.Theme_Material3_DayNight))
                .setTitle(R.string.marquee_tip)
                .setMessage(R.string.marquee_overlay_permission_tip)
                .setPositiveButton(R.string.marquee_ok, (dialog, which) -> callback.onPermissionResult(true))
                .setNegativeButton(R.string.marquee_cancel, (dialog, which) -> callback.onPermissionResult(false))
                .show();
    }

    /**
     * Asks for the record-audio permission when it is missing; VisualizerSimpleActivity rebuilds
     * its visualizer when the answer (RECORD_PERMISSION_CODE) grants it.
     */
    public static void prepareApp(Activity activity) {
        if (!hasRecordPermission(activity)) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO},
                    VisualizerSimpleActivity.RECORD_PERMISSION_CODE);
        }
    }

    public static boolean hasRecordPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }
}
