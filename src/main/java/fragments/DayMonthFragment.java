package fragments;

import org.joda.time.LocalDate;

import java.util.List;

import app.models.CalendarEvent;

/** The month grid of the selected day, and that day's events below it; a tapped day is selected. */
public final class DayMonthFragment extends EventFragment {
    /** Events are read for the whole month of the selected day. */
    @Override
    LocalDate start() {
        // The anchor is the selected day, not the month's first day, so start() differs from it.
        return anchor.withDayOfMonth(1);
    }

    @Override
    LocalDate end() {
        return anchor.withDayOfMonth(1).plusMonths(1);
    }

    @Override
    String title() {
        return anchor.toString("MMMM yyyy");
    }

    @Override
    public String getSelectedDay() {
        // This is the selected day itself, even when today is in the same month.
        return dayCode(anchor);
    }

    @Override
    void onDayClick(LocalDate day) {
        // The selection moves within this view, instead of opening a daily view on top.
        moveTo(day);
    }

    @Override
    void show(List<CalendarEvent> events) {
        addMonthGrid(anchor, events, false, anchor);
        addHeading(anchor, "EEEE d MMMM");
        addEventRows(eventsOn(events, anchor));
    }
}
