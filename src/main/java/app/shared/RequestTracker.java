package app.shared;

import android.os.SystemClock;

/** Times one request from creation until finish(). */
public final class RequestTracker {
    public final long startMillis = SystemClock.elapsedRealtime();
    public long endMillis = -1L;

    /** Marks the request finished; a later call keeps the first end time. */
    public static void finish(RequestTracker tracker) {
        if (tracker.endMillis < 0L) {
            tracker.endMillis = SystemClock.elapsedRealtime();
        }
    }
}
