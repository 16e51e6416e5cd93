package fragments;

import org.joda.time.LocalDate;

import java.util.List;

import app.models.CalendarEvent;

/** A month as a grid of its days with their event titles. */
public final class MonthlyFragment extends EventFragment {
    @Override
    LocalDate align(LocalDate day) {
        // The month starts on day one, so end() covers exactly that month: 15 March gives 1 March
        // up to 1 April.
        return day.withDayOfMonth(1);
    }

    @Override
    LocalDate end() {
        return anchor.plusMonths(1);
    }

    @Override
    String title() {
        return anchor.toString("MMMM yyyy");
    }

    @Override
    void show(List<CalendarEvent> events) {
        addMonthGrid(anchor, events, true, null);
    }
}
