package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

/** Questions about the packages on the device. */
public final class PackageUtils {
    private PackageUtils() {
    }

    /** Whether the package is installed (the manifest's queries make it visible from Android 11). */
    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
