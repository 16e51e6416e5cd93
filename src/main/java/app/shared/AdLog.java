package app.shared;

import android.util.Log;

/** Log of the ad-SDK pieces in this package. */
public final class AdLog {
    public static final String TAG = "Ads";

    private AdLog() {
    }

    public static void log(String message) {
        // Every message uses the one TAG, so logcat can be filtered by "Ads".
        Log.d(TAG, message);
    }

    public static void logException(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }
}
