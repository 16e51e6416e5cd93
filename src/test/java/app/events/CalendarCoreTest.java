/*
 * Checks the calendar core against the events database under a fixed Europe/Berlin default zone,
 * so day codes and clock changes are predictable. The zone is set for both java.util and Joda-Time
 * and restored after each test. The tests import a bundled holiday file and hand-written ICS text,
 * save, edit and delete events through CalendarWriter, expand repeating events over ranges, and
 * round-trip events through export and import. Timestamps throughout are seconds, built by ts from
 * Berlin local times.
 */
package app.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import app.models.CalendarEvent;
import app.text.DayCodeStore;
import calendar.events.CalendarSettings;
import mb.CalendarAccount;
import naveen.international.calendar.R;

@RunWith(RobolectricTestRunner.class)
public class CalendarCoreTest {
    /**
     * Berlin's clocks change on 2025-03-30 and 2025-10-26, which the day-length and repeat checks
     * rely on.
     */
    private static final DateTimeZone BERLIN = DateTimeZone.forID("Europe/Berlin");
    private TimeZone savedZone;
    private DateTimeZone savedJodaZone;
    private Context context;
    private CalendarWriter writer;

    @Before
    public void setUp() {
        // Saved so tearDown can restore them; other test classes must not inherit Berlin.
        savedZone = TimeZone.getDefault();
        savedJodaZone = DateTimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
        DateTimeZone.setDefault(BERLIN);
        context = RuntimeEnvironment.getApplication();
        writer = CalendarSettings.getCalendarWriter(context);
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(savedZone);
        DateTimeZone.setDefault(savedJodaZone);
    }

    private static long ts(int y, int m, int d, int h, int min) {
        // Seconds, not millis: ts(2026, 1, 1, 0, 0) is Berlin midnight, 2025-12-31T23:00Z.
        return new DateTime(y, m, d, h, min, BERLIN).getMillis() / 1000L;
    }

    private static List<String> titles(List<CalendarEvent> events) {
        ArrayList<String> titles = new ArrayList<>();
        // Labels look like "Dentist@20250610": the title and the yyyyMMdd day code of the start.
        for (CalendarEvent e : events) titles.add(e.title + "@" + DayCodeStore.INSTANCE.getDayCode(e.startTs));
        return titles;
    }

    private long holidaysType() {
        // as CountryImportCallback does: find the "holidays" type, create it when missing
        String title = context.getString(R.string.holidays);
        long id = writer.getEventTypeId(title);
        // -1 means no type has that title.
        if (id == -1L) {
            // Imported events take this colour, as asserted below.
            id = writer.addEventType(new CalendarAccount(null, title, 0xFFFF0000, 0, "", ""));
        }
        return id;
    }

    @Test
    public void countryHolidaysAreImportedAndReadAcrossTheYearBoundary() {
        long type = holidaysType();
        assertEquals(EventImporter.ImportResult.IMPORT_OK, new EventImporter(context).importEvents("india1.ics", type, 0, false));
        // importing the same country again adds nothing
        assertEquals(EventImporter.ImportResult.IMPORT_NOTHING_NEW, new EventImporter(context).importEvents("india1.ics", type, 0, false));

        // Spans the year end: 2025-12-20 to 2026-01-31.
        List<CalendarEvent> events = writer.getEventsBetween(ts(2025, 12, 20, 0, 0), ts(2026, 1, 31, 0, 0));
        List<String> titles = titles(events);
        assertTrue(titles.toString(), titles.contains("Christmas Day@20251225"));
        assertTrue(titles.toString(), titles.contains("Republic Day@20260126"));
        // October lies outside the range, so Diwali must not appear.
        assertFalse(titles.toString(), titles.contains("Diwali@20251020"));
        for (CalendarEvent e : events) {
            assertTrue(e.isAllDay());
            assertEquals("imported-ics", e.source);
            assertEquals(0xFFFF0000, e.color);
        }

        // hidden holidays are left out of the views
        writer.config.setShowHolidays(false);
        assertTrue(writer.getEventsBetween(ts(2025, 12, 20, 0, 0), ts(2026, 1, 31, 0, 0)).isEmpty());
    }

    @Test
    public void eventIsSavedEditedFoundInItsDayAndDeleted() {
        CalendarEvent event = new CalendarEvent();
        event.title = "Dentist";
        // 23:00 to 23:59 ends late in the day but still inside it, so the next day must stay
        // empty.
        event.startTs = ts(2025, 6, 10, 23, 0);
        event.endTs = ts(2025, 6, 10, 23, 59);
        long id = writer.insertEvent(event);

        String day = "20250610";
        long from = DayCodeStore.INSTANCE.getDayStartTs(day);
        // The day end is its last second: getDayEndTs + 1 equals the next day's start.
        long to = DayCodeStore.INSTANCE.getDayEndTs(day);
        assertEquals(List.of("Dentist@20250610"), titles(writer.getEventsBetween(from, to)));
        assertTrue(writer.getEventsBetween(to + 1, to + 86400).isEmpty());

        event.title = "Dentist (moved)";
        event.location = "Main St";
        writer.updateEvent(event);
        // Read back through the events database to see the stored row, not the in-memory event.
        assertEquals("Main St", CalendarSettings.getEventsDb(context).getEventById(id).location);
        assertEquals(List.of("Dentist (moved)@20250610"), titles(writer.getEventsBetween(from, to)));

        writer.deleteEvent(id);
        assertNull(writer.getEventById(id));
        assertTrue(writer.getEventsBetween(from, to).isEmpty());
    }

    @Test
    public void unknownEventTypeTitleHasNoId() {
        assertEquals(-1L, writer.getEventTypeId("No such type"));
        // the regular type exists from the start
        assertEquals(1L, writer.getEventTypeId(context.getString(R.string.regular_event)));
    }

    /**
     * A one-hour event with id 7. A repeatLimit of 0 means no end, a negative value is a count (-3
     * gives 3 occurrences), and a positive value is an end timestamp.
     */
    private static CalendarEvent repeating(long start, int interval, int days, long limit) {
        CalendarEvent e = new CalendarEvent();
        e.id = 7L;
        e.title = "r";
        e.startTs = start;
        e.endTs = start + 3600;
        e.repeatInterval = interval;
        e.repeatDays = days;
        e.repeatLimit = limit;
        return e;
    }

    @Test
    public void weeklyRepeatFollowsRepeatDaysAndInterval() {
        // from Monday 2025-06-02 10:00, Monday (bit 0) and Wednesday (bit 2), every second week
        CalendarEvent e = repeating(ts(2025, 6, 2, 10, 0), 2 * CalendarWriter.WEEK, 1 | 4, 0);
        // Weeks from 2 June: 2 and 4 shown, 9 and 11 skipped, 16 and 18 shown. 30 June falls in a
        // repeating week, but the range ends at its midnight, before 10:00.
        List<String> got = titles(CalendarWriter.expandOccurrences(e, ts(2025, 6, 1, 0, 0), ts(2025, 6, 30, 0, 0)));
        assertEquals(List.of("r@20250602", "r@20250604", "r@20250616", "r@20250618"), got);
        // no days: the start's weekday; COUNT-style limit of 3
        e = repeating(ts(2025, 6, 4, 10, 0), CalendarWriter.WEEK, 0, -3);
        // 4 June 2025 is a Wednesday; with no day bits set, the three occurrences fall on
        // Wednesdays.
        assertEquals(List.of("r@20250604", "r@20250611", "r@20250618"),
                titles(CalendarWriter.expandOccurrences(e, ts(2025, 6, 1, 0, 0), ts(2025, 8, 1, 0, 0))));
    }

    @Test
    public void monthlyAndYearlyRepeatsSkipMissingDates() {
        CalendarEvent monthly = repeating(ts(2025, 1, 31, 9, 0), CalendarWriter.MONTH, 0, 0);
        // February and April have no 31st and are skipped; the range ends on 15 June, so 31 May is
        // the last.
        assertEquals(List.of("r@20250131", "r@20250331", "r@20250531"),
                titles(CalendarWriter.expandOccurrences(monthly, ts(2025, 1, 1, 0, 0), ts(2025, 6, 15, 0, 0))));
        CalendarEvent leapDay = repeating(ts(2024, 2, 29, 9, 0), CalendarWriter.YEAR, 0, 0);
        // 29 February exists only in 2024 and 2028 within the range.
        assertEquals(List.of("r@20240229", "r@20280229"),
                titles(CalendarWriter.expandOccurrences(leapDay, ts(2024, 1, 1, 0, 0), ts(2029, 1, 1, 0, 0))));
        // a repeat ending before the range gives nothing; one until a date stops there
        CalendarEvent daily = repeating(ts(2025, 3, 28, 9, 0), CalendarWriter.DAY, 0, ts(2025, 3, 31, 9, 0));
        List<CalendarEvent> days = CalendarWriter.expandOccurrences(daily, ts(2025, 3, 1, 0, 0), ts(2025, 4, 30, 0, 0));
        // 28 to 31 March gives 4 occurrences, since the end timestamp counts. Across the 23-hour
        // 30 March the start stays at 09:00 local, so that step is 23 hours rather than 24.
        assertEquals(4, days.size());
        // the local time is kept across the clock change of 2025-03-30
        for (CalendarEvent d : days) assertEquals(9, new DateTime(d.startTs * 1000L, BERLIN).getHourOfDay());
        assertTrue(CalendarWriter.expandOccurrences(daily, ts(2025, 4, 1, 0, 0), ts(2025, 4, 30, 0, 0)).isEmpty());
    }

    @Test
    public void exportThenImportGivesTheSameEvents() throws Exception {
        CalendarEvent timed = new CalendarEvent();
        // Semicolons, commas and the newline need ICS text escaping and must come back unchanged.
        timed.title = "Meeting; with, commas";
        timed.description = "line1\nline2";
        timed.location = "Room 1";
        // 26 October 2025, 01:30 to 03:30, spans the clock going back, so it lasts 3 real hours.
        timed.startTs = ts(2025, 10, 26, 1, 30);
        timed.endTs = ts(2025, 10, 26, 3, 30);
        timed.repeatInterval = CalendarWriter.WEEK;
        // Bits 0, 4 and 6 are Monday, Friday and Sunday, with Monday as bit 0 as in the weekly
        // repeat check.
        timed.repeatDays = 1 | 16 | 64;
        // A count of five occurrences.
        timed.repeatLimit = -5;
        CalendarEvent allDay = new CalendarEvent();
        allDay.title = "Trip";
        allDay.flags = CalendarEvent.FLAG_ALL_DAY;
        allDay.startTs = ts(2025, 12, 30, 0, 0);
        // An all-day event crossing the year end, 30 December to 2 January.
        allDay.endTs = ts(2026, 1, 2, 0, 0);
        allDay.repeatInterval = CalendarWriter.YEAR;
        writer.insertEvent(timed);
        writer.insertEvent(allDay);

        // Events inserted without a type are read back from type 1, the regular type.
        ArrayList<CalendarEvent> stored = CalendarSettings.getEventsDb(context).getAllEventsOfTypes(List.of(1L));
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        File file = new File(context.getCacheDir(), "export.ics");
        // A one-slot array lets the callback lambda hand back the result.
        final Object[] result = new Object[1];
        new ExportType().export(activity, new FileOutputStream(file), stored, false, r -> result[0] = r);
        assertEquals(ExportType.ExportResult.EXPORT_OK, result[0]);

        // A separate type keeps the imported copies apart from the originals.
        long otherType = writer.addEventType(new CalendarAccount(null, "Copy", 0, 0, "", ""));
        assertEquals(EventImporter.ImportResult.IMPORT_OK, new EventImporter(context).importEvents(file.getAbsolutePath(), otherType, 0, false));
        ArrayList<CalendarEvent> copies = CalendarSettings.getEventsDb(context).getAllEventsOfTypes(List.of(otherType));
        assertEquals(2, copies.size());
        // Pairs are matched by position, so both lists must come back in the same order.
        for (int i = 0; i < 2; i++) {
            CalendarEvent a = stored.get(i), b = copies.get(i);
            assertEquals(a.title, b.title);
            assertEquals(a.description, b.description);
            assertEquals(a.location, b.location);
            assertEquals(a.startTs, b.startTs);
            assertEquals(a.endTs, b.endTs);
            assertEquals(a.flags, b.flags);
            assertEquals(a.repeatInterval, b.repeatInterval);
            assertEquals(a.repeatDays, b.repeatDays);
            assertEquals(a.repeatLimit, b.repeatLimit);
        }
        // a stream that cannot be written reports a failure
        ByteArrayOutputStream closed = new ByteArrayOutputStream() {
            @Override
            public void write(byte[] b, int off, int len) {
                throw new IllegalStateException("closed");
            }
        };
        // Every write throws, and export must report EXPORT_FAIL through the callback instead of
        // throwing.
        new ExportType().export(activity, closed, stored, false, r -> result[0] = r);
        assertEquals(ExportType.ExportResult.EXPORT_FAIL, result[0]);
    }

    @Test
    public void icsTimesWithZonesAndBrokenEvents() throws Exception {
        File file = new File(context.getCacheDir(), "zones.ics");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Three events. The first is a UTC one whose folded summary unfolds to "Utc noon",
            // with the break and one leading space dropped. The second is a Kolkata-zoned weekly
            // one on Tuesdays and Thursdays, and the third has an unreadable DTSTART.
            out.write(("BEGIN:VCALENDAR\r\nBEGIN:VEVENT\r\nUID:a\r\nDTSTART:20250701T120000Z\r\nDTEND:20250701T130000Z\r\n"
                    + "SUMMARY:Utc\r\n  noon\r\nEND:VEVENT\r\nBEGIN:VEVENT\r\nUID:b\r\nDTSTART;TZID=Asia/Kolkata:20250701T093000\r\n"
                    + "SUMMARY:Kolkata\r\nRRULE:FREQ=WEEKLY;BYDAY=TU,TH\r\nEND:VEVENT\r\nBEGIN:VEVENT\r\nUID:c\r\nDTSTART:2025xx01\r\n"
                    + "SUMMARY:Broken\r\nEND:VEVENT\r\nEND:VCALENDAR\r\n").getBytes("UTF-8"));
        }
        // One of the three events can't be read, hence a partial import.
        assertEquals(EventImporter.ImportResult.IMPORT_PARTIAL, new EventImporter(context).importEvents(file.getAbsolutePath(), 1L, 0, false));
        List<CalendarEvent> events = writer.getEventsBetween(ts(2025, 7, 1, 0, 0), ts(2025, 7, 3, 23, 0));
        // Sorted by start: 09:30 in Kolkata is 04:00Z, 06:00 in Berlin, which is before noon UTC,
        // 14:00 in Berlin. 1 and 3 July 2025 are a Tuesday and a Thursday.
        assertEquals(List.of("Kolkata@20250701", "Utc noon@20250701", "Kolkata@20250703"), titles(events));
        assertEquals(ts(2025, 7, 1, 6, 0), events.get(0).startTs);
        assertEquals(ts(2025, 7, 1, 14, 0), events.get(1).startTs);
        assertEquals("Asia/Kolkata", events.get(0).getTimeZone());
        // A file that can't be found fails the whole import.
        assertEquals(EventImporter.ImportResult.IMPORT_FAIL, new EventImporter(context).importEvents("missing.ics", 1L, 0, false));
    }

    @Test
    public void dayCodesAndDayRangesAtTheEdges() {
        DayCodeStore days = DayCodeStore.INSTANCE;
        // The last second of 2025 in Berlin still has the 20251231 code.
        assertEquals("20251231", days.getDayCode(ts(2026, 1, 1, 0, 0) - 1));
        assertEquals("20260101", days.getDayCode(ts(2026, 1, 1, 0, 0)));
        // 23 and 25 hour days at the clock changes
        assertEquals(23 * 3600 - 1, days.getDayEndTs("20250330") - days.getDayStartTs("20250330"));
        // End minus start is one second less than the day's length, because the end is the day's
        // last second.
        assertEquals(25 * 3600 - 1, days.getDayEndTs("20251026") - days.getDayStartTs("20251026"));
        assertEquals(days.getDayStartTs("20250331"), days.getDayEndTs("20250330") + 1);
        // an event ending exactly at a day's start belongs to that day too; one ending a second before does not
        CalendarEvent e = new CalendarEvent();
        e.title = "edge";
        e.startTs = ts(2025, 5, 1, 22, 0);
        e.endTs = days.getDayStartTs("20250502");
        writer.insertEvent(e);
        assertEquals(1, writer.getEventsBetween(days.getDayStartTs("20250502"), days.getDayEndTs("20250502")).size());
        e.endTs -= 1;
        writer.updateEvent(e);
        assertTrue(writer.getEventsBetween(days.getDayStartTs("20250502"), days.getDayEndTs("20250502")).isEmpty());
    }
}
