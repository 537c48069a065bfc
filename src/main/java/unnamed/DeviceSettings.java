package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.fenvaro.visualizerlib.picture.ImageFileActivity;

import java.io.File;
import java.util.Locale;

/**
 * What the device offers the equalizer, and the notification's request-code counter. Image
 * picking: the app's own cover picker, which answers with a file path.
 */
public final class DeviceSettings {
    private static final DeviceSettings instance = new DeviceSettings();

    /** The request code of the last notification PendingIntent; EQService cycles it below 500. */
    public static int requestCode;

    /** DynamicsProcessing (API 28) carries the bands, so ten bands are possible. */
    public final boolean enabled = Build.VERSION.SDK_INT >= 28;

    public static DeviceSettings getInstance() {
        return instance;
    }

    /** Whether the current locale lays out right to left. */
    public boolean isRtlLayout() {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }

    /** Opens the cover picker (ImageFileActivity) for a result under requestCode. */
    public static void requestImagePick(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ImageFileActivity.class), requestCode);
    }

    /** The picked image of a cover-picker result, which carries a path (key_cover_path), not a Uri. */
    public static Uri getPickedUri(Activity activity, Intent data) {
        String path = data.getStringExtra("key_cover_path");
        return path == null ? null : Uri.fromFile(new File(path));
    }
}
