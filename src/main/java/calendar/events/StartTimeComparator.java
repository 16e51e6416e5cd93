/*
 * Breaks ties left by a delegate comparator by comparing event start times. All-day events are
 * mapped to the start timestamp of the day their startTs falls on, and timed events keep startTs
 * as stored.
 */
package calendar.events;

import java.util.Comparator;

import app.text.DayCodeStore;

import app.models.CalendarEvent;

import kotlin.comparisons.ComparisonsKt;

public final class StartTimeComparator<T> implements Comparator<T> {
    public final Comparator delegate;

    public StartTimeComparator(Comparator delegate) {
        this.delegate = delegate;
    }

    @Override
    public final int compare(T lhs, T rhs) {
        int compare = delegate.compare(lhs, rhs);
        // Start times are computed only when the delegate returns 0.
        if (compare == 0) {
            CalendarEvent left = (CalendarEvent) lhs;
            Long leftStart;
            // Two all-day events on the same day with different stored startTs both map to that
            // day's start, so they compare equal here and keep their tie.
            if (left.isAllDay()) {
                DayCodeStore store = DayCodeStore.INSTANCE;
                leftStart = store.getDayStartTs(store.getDayCode(left.startTs));
            } else {
                leftStart = left.startTs;
            }
            CalendarEvent right = (CalendarEvent) rhs;
            Long rightStart;
            if (right.isAllDay()) {
                DayCodeStore store = DayCodeStore.INSTANCE;
                rightStart = store.getDayStartTs(store.getDayCode(right.startTs));
            } else {
                rightStart = right.startTs;
            }
            // compareValues orders the Longs ascending, so earlier starts come first.
            compare = ComparisonsKt.compareValues(leftStart, rightStart);
        }
        return compare;
    }
}
