package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.fenvaro.visualizerlib.picture.ImageFileActivity;

import java.io.File;

/** Device-side helpers. Image picking: the app's own cover picker, which answers with a file path. */
public final class DeviceSettings {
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
