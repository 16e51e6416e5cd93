package multidex;

import android.content.Context;

import androidx.multidex.MultiDex;

import java.io.File;
import java.util.HashSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * What Cal_MainApplication's multidex block reads: the APKs already installed, whether the VM loads
 * secondary dex files itself, and the install, which androidx.multidex does.
 */
public final class MultiDexInstaller {
    public static final HashSet<File> installedApk = new HashSet<>();
    /**
     * Computed once, when the class loads, from the running VM's version.
     */
    public static final boolean vmMultidexCapable = isVMMultidexCapable(System.getProperty("java.vm.version"));

    private MultiDexInstaller() {
    }

    /** VM version 2.1 and later (ART) loads multidex natively; Dalvik 1.x does not. */
    static boolean isVMMultidexCapable(String versionString) {
        if (versionString != null) {
            // lookingAt matches only at the start. "2.1.0" gives major 2 and minor 1, so true;
            // "1.6.0", null or no leading number gives false.
            Matcher matcher = Pattern.compile("(\\d+)\\.(\\d+)").matcher(versionString);
            if (matcher.lookingAt()) {
                int major = Integer.parseInt(matcher.group(1));
                int minor = Integer.parseInt(matcher.group(2));
                return major > 2 || (major == 2 && minor >= 1);
            }
        }
        return false;
    }

    /** Installs the secondary dex files of sourceApk once per APK. */
    public static void doInstallation(Context context, File sourceApk, File dataDir) {
        // add returns false for an APK already in the set. The lock makes check and add one step,
        // so only one thread goes on to install.
        synchronized (installedApk) {
            if (!installedApk.add(sourceApk)) {
                return;
            }
        }
        MultiDex.install(context);
    }
}
