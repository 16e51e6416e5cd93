// Stand-in for OneSignal's main class (com.onesignal.OneSignal, which the app names by its shrunk name i3_2; the
// members keep the shrunk names the app uses). Log levels are LOG_LEVEL ordinals + 1: 1 NONE, 2 FATAL, 3 ERROR,
// 4 WARN, 5 INFO, 6 DEBUG, 7 VERBOSE. It logs; push is not rebuilt.
package com.onesignal;

import android.content.Context;
import android.util.Log;

public final class i3_2 {
    private static final String TAG = "OneSignal";

    /** Logcat level: messages at or below it are written to logcat. */
    public static int g_4 = 4;
    /** Visual (on-screen) level; the stand-in shows no on-screen logs. */
    public static int f = 1;

    private i3_2() {
    }

    /** initWithContext */
    public static void A(Context context) {
        a(5, "OneSignal initialized", null);
    }

    /** setAppId */
    public static void R(String newAppId) {
        a(5, "OneSignal app id set: " + newAppId, null);
    }

    /** Log(LOG_LEVEL, message, throwable); levels 2 FATAL .. 7 VERBOSE are Log.ASSERT (7) .. Log.VERBOSE (2). */
    public static void a(int level, String message, Throwable throwable) {
        if (level > g_4 || level <= 1) {
            return;
        }
        Log.println(9 - level, TAG, throwable == null ? message : message + "\n" + Log.getStackTraceString(throwable));
    }
}
