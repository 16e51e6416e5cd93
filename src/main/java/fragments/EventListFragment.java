package fragments;

import org.joda.time.LocalDate;

import java.util.List;

import app.models.CalendarEvent;

/** The events of a year from the first day (today when opened), in order, under day headings. */
public final class EventListFragment extends EventFragment {
    @Override
    LocalDate end() {
        return anchor.plusYears(1);
    }

    @Override
    String title() {
        return anchor.toString("d MMMM yyyy") + " –";
    }

    @Override
    void show(List<CalendarEvent> events) {
        LocalDate shown = null;
        for (CalendarEvent event : events) {
            LocalDate day = new LocalDate(event.startTs * 1000L);
            // An event that began before the first day is still running, so it goes under the
            // first day's heading rather than its own.
            if (day.isBefore(anchor)) {
                day = anchor;
            }
            // A heading is added only when the day changes, so the events must come sorted by
            // start.
            if (!day.equals(shown)) {
                addHeading(day, "EEEE d MMMM yyyy");
                shown = day;
            }
            addEventRows(List.of(event));
        }
    }
}
