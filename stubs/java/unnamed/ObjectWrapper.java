/*
 * TEMPORARY (branch marquee): stands in for the edge-lighting role of the merged class of this name
 * (src/main/java/unnamed, not yet in the build) so the marquee area builds and its tests run. Drop this
 * file when the coordinator brings the real file into the build.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import java.lang.ref.WeakReference;

public class ObjectWrapper implements PermissionCallback {
    public final int kind;
    public Object payload;

    public ObjectWrapper(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public void onPermissionResult(boolean granted) {
        if (granted) {
            Activity activity = (Activity) ((WeakReference) payload).get();
            Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
            Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION");
            intent.setData(uri);
            activity.startActivityForResult(intent, 1);
        } else {
            Log.e("FloatWindowManager", "ROM:meizu, user manually refuse OVERLAY_PERMISSION");
        }
    }
}
