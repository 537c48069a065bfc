package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.fenvaro.visualizerlib.VisualizerSimpleActivity;

/** The record-audio permission that the visualizer screen needs. */
public final class PermissionHelper {
    private PermissionHelper() {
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
