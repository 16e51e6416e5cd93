/*
 * Breaks ties from a delegate comparator by comparing event titles with Kotlin's compareValues,
 * which sorts null titles first.
 */
package calendar.events;

import java.util.Comparator;

import app.models.CalendarEvent;

import kotlin.comparisons.ComparisonsKt;

public final class TieBreakComparator<T> implements Comparator<T> {
    public final Comparator delegate;

    public TieBreakComparator(Comparator delegate) {
        this.delegate = delegate;
    }

    @Override
    public final int compare(T lhs, T rhs) {
        int compare = delegate.compare(lhs, rhs);
        return compare == 0 ? ComparisonsKt.compareValues(((CalendarEvent) lhs).title, ((CalendarEvent) rhs).title) : compare;
    }
}
