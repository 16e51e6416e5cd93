package files;

import android.app.Activity;

import app.events.EventImporter;
import app.util.function.ResultCallback;
import core.BackgroundExecutor;
import events.EventSettings;

/**
 * Imports an .ics file into the regular event type in the background, then calls back true
 * (events imported) or false (nothing could be imported), on the background thread.
 */
public final class FileImporter {
    /**
     * The import starts as soon as the object is constructed. Nothing else needs to be called.
     */
    public FileImporter(final Activity activity, final String path, final ResultCallback callback) {
        BackgroundExecutor.execute(new app.util.function.ResultSupplier<Object>() {
            @Override
            public Object invoke() {
                EventImporter.ImportResult result = new EventImporter(activity)
                        .importEvents(path, Long.parseLong(EventSettings.DEFAULT_EVENT_TYPE_ID), 0, false);
                // A partial import counts as success. The callback runs on the background thread,
                // so UI work must be posted to the main thread.
                callback.invoke(result == EventImporter.ImportResult.IMPORT_OK || result == EventImporter.ImportResult.IMPORT_PARTIAL);
                return null;
            }
        });
    }
}
