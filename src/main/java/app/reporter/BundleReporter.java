package app.reporter;

import android.os.Bundle;

import androidx.annotation.NonNull;

/** Reports the data of one event held in a Bundle. */
public interface BundleReporter {
    /**
     * Called once per event; the bundle carries that event's data and is never null.
     */
    void reportData(@NonNull Bundle bundle);
}
