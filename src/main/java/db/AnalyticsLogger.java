package db;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Logs one named analytics event.
 */
public final class AnalyticsLogger {
    private AnalyticsLogger() {
    }

    /**
     * The event is sent with an empty parameter bundle.
     */
    public static void logEvent(Context context, String name) {
        FirebaseAnalytics.getInstance(context).logEvent(name, new Bundle());
    }

    /** Logs the message and sends the event to Firebase Analytics. */
    public static void logEvent(FirebaseAnalytics analytics, String event, String message) {
        // The message goes only to logcat. The analytics event carries no parameters.
        Log.e("CalenderEvent-----", message);
        analytics.logEvent(event, new Bundle());
    }
}
