/*
 * Breaks ties left by a delegate comparator by comparing one text field of the events: location
 * when useAltKey is true, otherwise description.
 */
package calendar.events;

import java.util.Comparator;

import app.models.CalendarEvent;

import kotlin.comparisons.ComparisonsKt;

public final class NameComparator<T> implements Comparator<T> {
    public final Comparator delegate;
    public final boolean useAltKey;

    public NameComparator(Comparator delegate, boolean useAltKey) {
        this.delegate = delegate;
        this.useAltKey = useAltKey;
    }

    @Override
    public final int compare(T lhs, T rhs) {
        int compare = delegate.compare(lhs, rhs);
        // The delegate's order always wins, and the text fields are read only when it returns 0.
        if (compare == 0) {
            CalendarEvent left = (CalendarEvent) lhs;
            boolean useAlt = this.useAltKey;
            String leftKey = useAlt ? left.location : left.description;
            CalendarEvent right = (CalendarEvent) rhs;
            // Kotlin's compareValues puts null before any non-null string and otherwise uses
            // String.compareTo.
            compare = ComparisonsKt.compareValues(leftKey, useAlt ? right.location : right.description);
        }
        return compare;
    }
}
