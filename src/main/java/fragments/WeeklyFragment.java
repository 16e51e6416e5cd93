package fragments;

import org.joda.time.LocalDate;

import java.util.List;

import app.models.CalendarEvent;

/** Seven days from the week start it was opened with, each with its events. */
public final class WeeklyFragment extends EventFragment {
    /** Joda day of week (1 = Monday) the shown weeks start on: that of the first day shown. */
    public int weekStartDay;

    @Override
    LocalDate align(LocalDate day) {
        // 0 means unset. The first aligned day fixes the week start, and later calls keep it.
        if (weekStartDay == 0) {
            weekStartDay = day.getDayOfWeek();
        }
        // Steps back to the latest week start. Wednesday (3) with a Monday start goes back (3 - 1
        // + 7) % 7 = 2 days; the +7 keeps the result non-negative.
        return day.minusDays((day.getDayOfWeek() - weekStartDay + 7) % 7);
    }

    @Override
    LocalDate step(int periods) {
        return anchor.plusWeeks(periods);
    }

    @Override
    LocalDate end() {
        return anchor.plusDays(7);
    }

    @Override
    String title() {
        return anchor.toString("d MMM") + " – " + anchor.plusDays(6).toString("d MMM yyyy");
    }

    @Override
    void show(List<CalendarEvent> events) {
        for (int i = 0; i < 7; i++) {
            LocalDate day = anchor.plusDays(i);
            addHeading(day, "EEEE d MMM");
            addEventRows(eventsOn(events, day));
        }
    }
}
