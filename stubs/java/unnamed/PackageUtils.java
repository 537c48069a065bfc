package unnamed;

// TEMPORARY (coordinator's integration branch only) until the settings helper's work lands.
public final class PackageUtils {
    public static boolean isAppInstalled(android.content.Context context, String pkg) {
        return false;
    }
}
