package utils;

import android.content.Context;
import android.os.Environment;

/** Storage locations the app records in its preferences. */
public final class StoragePaths {
    private StoragePaths() {
    }

    /** The device's primary shared storage directory, without a trailing slash. */
    public static String getInternalStoragePath(Context context) {
        // The primary volume, unlike the removable root StartupRunnable records.
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
