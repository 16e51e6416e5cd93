package versions;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.pm.PackageInfoCompat;

import naveen.international.calendar.Ads.Cal_MainApplication;

/** The installed app's version, read from the package manager. */
public final class AppVersions {
    /**
     * One shared instance; the constructor is private.
     */
    public static final AppVersions INSTANCE = new AppVersions();

    /** One version of the app. */
    public static final class Version {
        public final long versionCode;

        public Version(long versionCode) {
            this.versionCode = versionCode;
        }
    }

    private AppVersions() {
    }

    /** The running app's version; needs the Application to have been created. */
    public Version current() {
        // Null until the Application has been created; the call below would then throw
        // NullPointerException.
        Context context = Cal_MainApplication.instance;
        try {
            // getLongVersionCode joins the major version code and the version code into one long.
            return new Version(PackageInfoCompat.getLongVersionCode(
                    context.getPackageManager().getPackageInfo(context.getPackageName(), 0)));
        } catch (PackageManager.NameNotFoundException e) {
            // Looks up the running app's own package; the checked exception is rethrown unchecked
            // so callers need no handler.
            throw new IllegalStateException(e);
        }
    }
}
