/*
 * Shows one year from its anchor, which align moves to January 1. step moves the anchor by whole
 * years, end sets the range a year later, and show stacks twelve month blocks into content, each a
 * bold month name above a grid.
 */
package fragments;

import android.graphics.Typeface;
import android.widget.TextView;

import org.joda.time.LocalDate;

import java.util.List;

import app.models.CalendarEvent;

/** The twelve months of a year; days with events are marked, a tapped day opens. */
public final class YearlyFragment extends EventFragment {
    @Override
    LocalDate align(LocalDate day) {
        return day.withDayOfYear(1);
    }

    @Override
    LocalDate step(int periods) {
        return anchor.plusYears(periods);
    }

    @Override
    LocalDate end() {
        return anchor.plusYears(1);
    }

    @Override
    String title() {
        return anchor.toString("yyyy");
    }

    @Override
    void show(List<CalendarEvent> events) {
        // When anchor is January 1, as align makes it, plusMonths(m) for m from 0 to 11 gives each
        // month's first day; for example, m = 11 gives December 1.
        for (int m = 0; m < 12; m++) {
            LocalDate month = anchor.plusMonths(m);
            TextView name = text(month.toString("MMMM"), 16);
            name.setTypeface(Typeface.DEFAULT_BOLD);
            name.setPadding(8, 24, 8, 4);
            content.addView(name);
            addMonthGrid(month, events, false, null);
        }
    }
}
