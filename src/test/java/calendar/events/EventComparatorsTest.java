/*
 * Unit tests for the comparators that order CalendarEvent objects. The Joda default zone is forced
 * to UTC before each test and restored after it, so DayCodeStore's day boundaries are fixed UTC
 * instants. Each comparator wraps a delegate: TIE always returns 0, so the comparator's own keys
 * decide, while delegates returning constants show whether the delegate is asked first.
 */
package calendar.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.models.CalendarEvent;
import app.text.DayCodeStore;

import java.util.Comparator;

import org.joda.time.DateTimeZone;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The event comparators: end and start keys of all-day events, and the tie breakers. */
public class EventComparatorsTest {
    /**
     * A delegate that never orders anything, so results come only from the comparator under test.
     */
    private static final Comparator<Object> TIE = (a, b) -> 0;
    private DateTimeZone zone;
    private final DayCodeStore days = DayCodeStore.INSTANCE;

    @Before
    public void utc() {
        // Saved so the next test does not inherit UTC.
        zone = DateTimeZone.getDefault();
        DateTimeZone.setDefault(DateTimeZone.UTC);
    }

    @After
    public void restore() {
        DateTimeZone.setDefault(zone);
    }

    /**
     * Flags are either FLAG_ALL_DAY or 0; the text fields feed the title, location and description
     * tie-breakers.
     */
    private static CalendarEvent event(long start, long end, boolean allDay, String title, String location, String description) {
        CalendarEvent e = new CalendarEvent();
        e.startTs = start;
        e.endTs = end;
        e.flags = allDay ? CalendarEvent.FLAG_ALL_DAY : 0;
        e.title = title;
        e.location = location;
        e.description = description;
        return e;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void endOrderPutsAnAllDayEventBeforeATimedOneEndingAtTheDayEnd() {
        // Built raw over Object, hence the unchecked suppression on the test.
        Comparator<Object> byEnd = new EndTimeComparator<>();
        long dayStart = days.getDayStartTs("20240611");
        long dayEnd = days.getDayEndTs("20240611");
        CalendarEvent allDay = event(dayStart, dayStart, true, "", "", "");
        CalendarEvent timedToDayEnd = event(dayStart + 3600, dayEnd, false, "", "", "");
        CalendarEvent timedEarly = event(dayStart, dayStart + 7200, false, "", "", "");
        // Although the all-day event's stored endTs is its day start, it still sorts before a
        // timed event ending exactly at dayEnd. A timed event ending two hours in sorts before it,
        // so its end key lies after dayStart + 7200 and before dayEnd.
        assertTrue(byEnd.compare(allDay, timedToDayEnd) < 0);
        assertTrue(byEnd.compare(timedEarly, allDay) < 0);
        // Two all-day events on the same day tie, even though their endTs differ by 600 s.
        assertEquals(0, byEnd.compare(allDay, event(dayStart, dayStart + 600, true, "", "", "")));
    }

    @Test
    public void startTiesOfTheDelegateGoByStartWithAllDayAtItsDayStart() {
        long dayStart = days.getDayStartTs("20240611");
        StartTimeComparator<Object> byStart = new StartTimeComparator<>(TIE);
        CalendarEvent allDay = event(dayStart + 5000, dayStart + 5000, true, "", "", "");
        // Stored at dayStart + 5000, the all-day event ties with a timed event starting at
        // dayStart, so its start key is its day start.
        assertEquals(0, byStart.compare(allDay, event(dayStart, dayStart + 60, false, "", "", "")));
        assertTrue(byStart.compare(allDay, event(dayStart + 1, dayStart + 60, false, "", "", "")) < 0);

        StartTimeComparator<Object> delegateFirst = new StartTimeComparator<>((a, b) -> 1);
        // The delegate's non-zero answer is returned as is, even though the start keys differ;
        // start only settles the delegate's ties.
        assertEquals(1, delegateFirst.compare(allDay, event(dayStart + 1, dayStart + 60, false, "", "", "")));
    }

    @Test
    public void titleThenLocationOrDescriptionBreakTies() {
        CalendarEvent a = event(0, 0, false, "Alpha", "Zurich", "b");
        CalendarEvent b = event(0, 0, false, "Beta", "Athens", "a");
        // With no delegate decision, the titles decide: "Alpha" before "Beta".
        assertTrue(new TieBreakComparator<>(TIE).compare(a, b) < 0);
        // A delegate answer of -1 wins over the titles, which would put a first.
        assertTrue(new TieBreakComparator<Object>((x, y) -> -1).compare(b, a) < 0);

        assertTrue(new NameComparator<>(TIE, true).compare(a, b) > 0);
        // With the flag false, descriptions "b" against "a" put a after b, although the titles
        // would put a first.
        assertTrue(new NameComparator<>(TIE, false).compare(a, b) > 0);
        b.description = "c";
        // With b's description changed to "c", the same comparator now puts a first.
        assertTrue(new NameComparator<>(TIE, false).compare(a, b) < 0);
        // A positive delegate result overrides the descriptions.
        assertTrue(new NameComparator<Object>((x, y) -> 2, false).compare(a, b) > 0);
    }
}
