// Stand-in for OneSignal's main class (com.onesignal.OneSignal, which the app names by its shrunk name i3_2; the
// members keep the shrunk names the app uses). Log levels are LOG_LEVEL ordinals + 1: 1 NONE, 2 FATAL, 3 ERROR,
// 4 WARN, 5 INFO, 6 DEBUG, 7 VERBOSE. Keeps the levels, context and app id it is given, and logs; push is not rebuilt.
package com.onesignal;

import android.content.Context;
import android.util.Log;

public final class i3_2 {
    private static final String TAG = "OneSignal";

    /** Logcat level: messages at or below it are written to logcat. */
    public static int g_4 = 4;
    /** Visual (on-screen) level; kept as given, the stand-in shows no on-screen logs. */
    public static int f = 1;

    static Context appContext;
    static String appId;

    private i3_2() {
    }

    /** initWithContext */
    public static void A(Context context) {
        appContext = context.getApplicationContext();
        a(5, "OneSignal initialized", null);
    }

    /** setAppId */
    public static void R(String newAppId) {
        appId = newAppId;
        a(5, "OneSignal app id set: " + newAppId, null);
    }

    /** Log(LOG_LEVEL, message, throwable) */
    public static void a(int level, String message, Throwable throwable) {
        if (level > g_4 || level <= 1) {
            return;
        }
        int priority;
        switch (level) {
            case 2:
                priority = Log.ASSERT;
                break;
            case 3:
                priority = Log.ERROR;
                break;
            case 4:
                priority = Log.WARN;
                break;
            case 5:
                priority = Log.INFO;
                break;
            case 6:
                priority = Log.DEBUG;
                break;
            default:
                priority = Log.VERBOSE;
                break;
        }
        Log.println(priority, TAG, throwable == null ? message : message + "\n" + Log.getStackTraceString(throwable));
    }
}
