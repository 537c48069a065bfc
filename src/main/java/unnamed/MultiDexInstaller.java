/*
 * Decides once, from the java.vm.version system property, whether the VM can load several dex
 * files itself, and hands install on to the androidx MultiDex library.
 */
package unnamed;

import android.content.Context;

import androidx.multidex.MultiDex;

import java.io.File;

/** Installs the secondary dex files on VMs without multidex support (before Android 5). */
public final class MultiDexInstaller {
    public static final boolean vmMultidexCapable = isVmMultidexCapable(System.getProperty("java.vm.version"));

    static boolean isVmMultidexCapable(String version) {
        if (version == null) {
            return false;
        }
        String[] parts = version.split("\\.");
        try {
            int major = Integer.parseInt(parts[0]);
            int minor = parts.length > 1 ? Integer.parseInt(parts[1].replaceAll("\\D.*", "")) : 0;
            // A version of 2.1.0 gives major 2 and minor 1, so true; 1.6.0 gives false, as does a
            // null or non-numeric version.
            return major > 2 || (major == 2 && minor >= 1);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static void install(Context context, File sourceApk, File dataDir) {
        MultiDex.install(context);
    }
}
