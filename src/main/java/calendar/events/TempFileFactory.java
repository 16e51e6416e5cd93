package calendar.events;

import android.content.Context;

import java.io.File;

/** The cache file an imported or exported calendar passes through. */
public final class TempFileFactory {
    private TempFileFactory() {
    }

    /** Returns cache/events/events.ics, or null when its folder cannot be made. */
    public static File create(Context context) {
        File folder = new File(context.getCacheDir(), "events");
        // An existing folder is reused; null is returned only when the folder is missing and
        // cannot be made. Every call names the same file.
        if (!folder.exists() && !folder.mkdirs()) {
            return null;
        }
        return new File(folder, "events.ics");
    }
}
