/*
 * Exercises BitmapUtils' calendar helpers on fixed inputs: the weekday bitmask check against the
 * default time zone, the year-month prefix of an eight-character day code, and the checks for
 * whole multiples of week, month and year intervals.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.events.CalendarWriter;
import app.models.CalendarEvent;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.Test;

/** BitmapUtils' calendar rules: the weekday mask, the month prefix of a day code, repeat intervals. */
public class BitmapUtilsTest {

    @Test
    public void weekdayMaskHasMondayAtBitZeroInTheDefaultZone() {
        DateTimeZone zone = DateTimeZone.getDefault();
        // The weekday is taken in the default zone, so the test sets one; the finally block
        // restores the old zone for other tests.
        DateTimeZone.setDefault(DateTimeZone.forID("Asia/Tokyo"));
        try {
            CalendarEvent event = new CalendarEvent();
            // 2024-06-11 23:30 UTC is Wednesday 08:30 in Tokyo.
            long wednesday = new DateTime(2024, 6, 11, 23, 30, DateTimeZone.UTC).getMillis() / 1000L;
            // Bits run Monday 1, Tuesday 2, Wednesday 4, so 4 alone matches Wednesday.
            event.repeatDays = 4;
            assertTrue(BitmapUtils.isDayOfWeekSet(wednesday, event));
            // Tuesday and Sunday bits are set but not Wednesday's.
            event.repeatDays = 2 | 64;
            assertFalse(BitmapUtils.isDayOfWeekSet(wednesday, event));
            event.repeatDays = 64;
            // Four days after Wednesday is Sunday, bit 64.
            assertTrue(BitmapUtils.isDayOfWeekSet(wednesday + 4 * 86400L, event));
        } finally {
            DateTimeZone.setDefault(zone);
        }
    }

    @Test
    public void monthPrefixOnlyForEightCharacterCodes() {
        // The first six characters of an eight-character code.
        assertEquals("202406", BitmapUtils.getYearMonthPrefix("20240611"));
        // Any other length, including empty, gives an empty string.
        assertEquals("", BitmapUtils.getYearMonthPrefix("2024061"));
        assertEquals("", BitmapUtils.getYearMonthPrefix(""));
    }

    @Test
    public void intervalsAreNonZeroMultiplesOfTheirUnit() {
        assertTrue(BitmapUtils.isWeeklyInterval(2 * CalendarWriter.WEEK));
        assertFalse(BitmapUtils.isWeeklyInterval(CalendarWriter.DAY));
        assertTrue(BitmapUtils.isMonthlyInterval(3 * CalendarWriter.MONTH));
        assertFalse(BitmapUtils.isMonthlyInterval(CalendarWriter.MONTH - 1));
        assertTrue(BitmapUtils.isYearlyInterval(CalendarWriter.YEAR));
        assertFalse(BitmapUtils.isYearlyInterval(CalendarWriter.YEAR + CalendarWriter.DAY));
        // Zero is a multiple of every unit but counts as none of them.
        assertFalse(BitmapUtils.isWeeklyInterval(0) || BitmapUtils.isMonthlyInterval(0) || BitmapUtils.isYearlyInterval(0));
    }
}
