package app.text;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Day codes "yyyyMMdd" in the device's time zone, and their time ranges in epoch seconds.
 */
public final class DayCodeStore {
    public static final DayCodeStore INSTANCE = new DayCodeStore();

    public static final String DAY_CODE_PATTERN = "yyyyMMdd";

    private DayCodeStore() {
    }

    private DateTimeFormatter formatter() {
        // Built on each call with the current default zone, so a change of zone takes effect at
        // once.
        return DateTimeFormat.forPattern(DAY_CODE_PATTERN).withZone(DateTimeZone.getDefault());
    }

    public String getDayCode(long seconds) {
        // Joda prints epoch milliseconds, so the seconds are scaled by 1000.
        return formatter().print(seconds * 1000L);
    }

    public String getCurrentDayCode() {
        return getDayCode(Clock.nowSeconds());
    }

    /** The local start of the day; a day code that is not yyyyMMdd throws IllegalArgumentException. */
    public DateTime getDateTimeFromCode(String dayCode) {
        return formatter().parseLocalDate(dayCode).toDateTimeAtStartOfDay(DateTimeZone.getDefault());
    }

    public long getDayStartTs(String dayCode) {
        return getDateTimeFromCode(dayCode).getMillis() / 1000L;
    }

    /** The last second of the day (23:00 or 25:00 hours long on clock-change days). */
    public long getDayEndTs(String dayCode) {
        // withTimeAtStartOfDay copes with zones where midnight is skipped; subtracting 1 keeps the
        // range inclusive.
        return getDateTimeFromCode(dayCode).plusDays(1).withTimeAtStartOfDay().getMillis() / 1000L - 1L;
    }
}
