/*
 * Runnable that, when run, passes the ListResult's value as a list of CalendarEvent to the
 * callback function held by the given EventConsumer.
 */
package app.events;

import java.util.ArrayList;

import app.holders.ListResult;
import app.models.CalendarEvent;

public final class EventsCallbackTask implements Runnable {

    public final CalendarWriter.EventConsumer callback;

    public final ListResult response;

    public EventsCallbackTask(CalendarWriter.EventConsumer callback, ListResult response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public final void run() {
        // The cast is unchecked, so element types inside the list are not verified at this point.
        callback.callback.invoke((ArrayList<CalendarEvent>) response.value);
    }
}
