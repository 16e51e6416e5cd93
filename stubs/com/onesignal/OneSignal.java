// Stand-in for OneSignal's main class (com.onesignal.OneSignal). Log levels are LOG_LEVEL ordinals + 1: 1 NONE,
// 2 FATAL, 3 ERROR, 4 WARN, 5 INFO, 6 DEBUG, 7 VERBOSE. It logs; push is not rebuilt.
package com.onesignal;

import android.content.Context;
import android.util.Log;

public final class OneSignal {
    private static final String TAG = "OneSignal";

    /** Logcat level: messages at or below it are written to logcat. */
    public static int logCatLevel = 4;
    /** Visual (on-screen) level; the stand-in shows no on-screen logs. */
    public static int visualLogLevel = 1;

    private OneSignal() {
    }

    /**
     * Here this only logs, while the real SDK's initWithContext starts OneSignal for the app.
     */
    public static void initWithContext(Context context) {
        Log(5, "OneSignal initialized", null);
    }

    public static void setAppId(String newAppId) {
        Log(5, "OneSignal app id set: " + newAppId, null);
    }

    /** Log(LOG_LEVEL, message, throwable); levels 2 FATAL .. 7 VERBOSE are Log.ASSERT (7) .. Log.VERBOSE (2). */
    public static void Log(int level, String message, Throwable throwable) {
        if (level > logCatLevel || level <= 1) {
            return;
        }
        Log.println(9 - level, TAG, throwable == null ? message : message + "\n" + Log.getStackTraceString(throwable));
    }
}
