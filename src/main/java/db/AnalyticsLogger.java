package db;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Logs one named analytics event.
 */
public final class AnalyticsLogger {
    private AnalyticsLogger() {
    }

    public static void logEvent(Context context, String name) {
        FirebaseAnalytics.getInstance(context).logEvent(name, new Bundle());
    }
}
