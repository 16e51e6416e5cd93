package events;

import android.app.Activity;

import java.util.List;

import app.events.CalendarWriter;
import app.models.CalendarEvent;
import app.util.function.BiResultCallback;
import app.util.function.ResultSupplier;
import kotlin.Unit;

/**
 * Searches the events for a text off the main thread and hands (text, events) to the callback on
 * the UI thread, so the caller can drop results of a text that has changed since.
 */
public final class SearchEventsTask implements ResultSupplier<Unit> {
    public final CalendarWriter writer;
    public final String text;
    public final Activity activity;
    public final BiResultCallback callback;

    public SearchEventsTask(CalendarWriter writer, String text, Activity activity, BiResultCallback callback) {
        this.writer = writer;
        this.text = text;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public Unit invoke() {
        // This runs on the thread that invokes the task, not the UI thread.
        List<CalendarEvent> events = writer.searchEvents(text);
        // text goes back exactly as searched, so the caller can compare it with its current query.
        activity.runOnUiThread(() -> callback.invoke(text, events));
        return Unit.INSTANCE;
    }
}
