package android.support.v4.media;

import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * The app's shared "report one analytics event" step, kept under the name its callers use: logs the
 * message and sends the event to Firebase Analytics.
 */
public final class b_2 {
    public static void c(FirebaseAnalytics analytics, String event, String message) {
        Log.e("CalenderEvent-----", message);
        analytics.logEvent(event, new Bundle());
    }
}
