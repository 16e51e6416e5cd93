/*
 * Orders calendar events by their effective end time. All-day events are measured one less than
 * the end timestamp of the day their endTs falls on. Timed events use endTs as stored.
 */
package calendar.events;

import java.util.Comparator;

import app.text.DayCodeStore;

import app.models.CalendarEvent;

import kotlin.comparisons.ComparisonsKt;

public final class EndTimeComparator<T> implements Comparator {

    public EndTimeComparator() {
        super();
    }

    @Override
    public final int compare(Object lhs, Object rhs) {
        // Both arguments are cast straight to CalendarEvent, so any other element type throws
        // ClassCastException.
        CalendarEvent left = (CalendarEvent) lhs;
        Long leftEnd;
        // The all-day value is found by mapping endTs to its day code and then to that day's end
        // timestamp, minus 1 so it stays inside the day.
        if (left.isAllDay()) {
            DayCodeStore store = DayCodeStore.INSTANCE;
            leftEnd = store.getDayEndTs(store.getDayCode(left.endTs)) - 1L;
        } else {
            leftEnd = left.endTs;
        }
        CalendarEvent right = (CalendarEvent) rhs;
        Long rightEnd;
        if (right.isAllDay()) {
            DayCodeStore store = DayCodeStore.INSTANCE;
            rightEnd = store.getDayEndTs(store.getDayCode(right.endTs)) - 1L;
        } else {
            rightEnd = right.endTs;
        }
        // Smaller values sort first, so events that end earlier come before those that end later.
        return ComparisonsKt.compareValues(leftEnd, rightEnd);
    }
}
