/*
 * Shows the events of the anchor day: previous and next move one day, and events are read from the
 * anchor up to the next day.
 */
package fragments;

import org.joda.time.LocalDate;

import java.util.List;

import app.models.CalendarEvent;

/** One day's events in time order. */
public final class DailyFragment extends EventFragment {
    @Override
    LocalDate step(int periods) {
        // With the default align, the anchor is the shown day itself.
        return anchor.plusDays(periods);
    }

    @Override
    LocalDate end() {
        return anchor.plusDays(1);
    }

    @Override
    String title() {
        return anchor.toString("EEEE, d MMMM yyyy");
    }

    @Override
    void show(List<CalendarEvent> events) {
        addEventRows(eventsOn(events, anchor));
    }
}
