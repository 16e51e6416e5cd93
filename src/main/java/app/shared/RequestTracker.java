package app.shared;

import android.os.SystemClock;

/** Marks when one request finished. */
public final class RequestTracker {
    /**
     * -1 means not finished; elapsedRealtime is never negative, so the two cannot clash.
     */
    public long endMillis = -1L;

    /** Marks the request finished; a later call keeps the first end time. */
    public static void finish(RequestTracker tracker) {
        if (tracker.endMillis < 0L) {
            tracker.endMillis = SystemClock.elapsedRealtime();
        }
    }
}
