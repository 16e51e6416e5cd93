/*
 * Serialises events to iCalendar text for export. export writes the VCALENDAR wrapper and turns
 * each event into a VEVENT through toVEvent. toVEvent uses rule, date, utc and escape for the
 * RRULE, the date or time stamps and the text fields. Failures are counted per event and folded
 * into one ExportResult passed to the callback.
 */
package app.events;

import android.app.Activity;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;

import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import app.models.CalendarEvent;
import app.util.function.ResultCallback;
import naveen.international.calendar.R;
import utils.ToastUtils;

/**
 * Writes events as an iCalendar (VCALENDAR) document and reports an ExportResult.
 */
public final class ExportType {

    public enum ExportResult {
        EXPORT_FAIL, EXPORT_OK, EXPORT_PARTIAL
    }

    /** Writes events to out and closes it; EXPORT_PARTIAL when some events could not be written. */
    public void export(Activity activity, OutputStream out, ArrayList events, boolean showToast, ResultCallback callback) {
        if (out == null) {
            // A null stream fails at once, before any toast, and nothing is written.
            callback.invoke(ExportResult.EXPORT_FAIL);
            return;
        }
        if (showToast) {
            ToastUtils.showToast(activity, R.string.exporting, 0);
        }
        int failed = 0;
        // Try-with-resources closes the writer and, with it, the caller's stream, even when
        // writing fails.
        try (Writer writer = new OutputStreamWriter(out, StandardCharsets.UTF_8)) {
            writer.write("BEGIN:VCALENDAR\r\nVERSION:2.0\r\nPRODID:-//" + activity.getPackageName() + "//EN\r\n");
            for (Object item : events) {
                // A RuntimeException from one event (a null title, or an interval rule cannot
                // express) is only counted, so the other events are still written.
                try {
                    writer.write(toVEvent((CalendarEvent) item));
                } catch (RuntimeException e) {
                    failed++;
                }
            }
            writer.write("END:VCALENDAR\r\n");
        } catch (Exception e) {
            callback.invoke(ExportResult.EXPORT_FAIL);
            return;
        }
        // For example, 3 events with 1 failure give EXPORT_PARTIAL, and 3 of 3 give EXPORT_FAIL.
        // An empty list gives EXPORT_OK with an empty calendar.
        callback.invoke(failed == 0 ? ExportResult.EXPORT_OK : failed < events.size() ? ExportResult.EXPORT_PARTIAL : ExportResult.EXPORT_FAIL);
    }

    static String toVEvent(CalendarEvent event) {
        StringBuilder sb = new StringBuilder("BEGIN:VEVENT\r\n");
        // The import UID is kept when there is one, otherwise the local id is used, so event 42
        // gets "event-42".
        String uid = event.importId == null || event.importId.isEmpty() ? "event-" + event.id : event.importId;
        sb.append("UID:").append(uid).append("\r\n");
        if (event.isAllDay()) {
            sb.append("DTSTART;VALUE=DATE:").append(date(event.startTs, 0)).append("\r\n");
            // endTs is the start of the last day, and an iCalendar DATE end is exclusive, so one
            // day is added. A single-day event on the 5th ends on the 6th.
            sb.append("DTEND;VALUE=DATE:").append(date(event.endTs, 1)).append("\r\n");
        } else {
            sb.append("DTSTART:").append(utc(event.startTs)).append("\r\n");
            sb.append("DTEND:").append(utc(event.endTs)).append("\r\n");
        }
        sb.append("SUMMARY:").append(escape(event.title)).append("\r\n");
        if (event.description != null && !event.description.isEmpty()) {
            sb.append("DESCRIPTION:").append(escape(event.description)).append("\r\n");
        }
        if (event.location != null && !event.location.isEmpty()) {
            sb.append("LOCATION:").append(escape(event.location)).append("\r\n");
        }
        String rule = rule(event);
        if (rule != null) {
            sb.append("RRULE:").append(rule).append("\r\n");
        }
        return sb.append("END:VEVENT\r\n").toString();
    }

    /**
     * Units are tried from largest to smallest, so an interval of 2 × YEAR gives YEARLY rather
     * than a larger count of smaller units. An interval matching no unit throws, and export counts
     * that event as failed.
     */
    private static String rule(CalendarEvent event) {
        int interval = event.repeatInterval;
        if (interval <= 0) {
            return null;
        }
        String rule;
        if (interval % CalendarWriter.YEAR == 0) {
            rule = "FREQ=YEARLY;INTERVAL=" + interval / CalendarWriter.YEAR;
        } else if (interval % CalendarWriter.MONTH == 0) {
            rule = "FREQ=MONTHLY;INTERVAL=" + interval / CalendarWriter.MONTH;
        } else if (interval % CalendarWriter.WEEK == 0) {
            rule = "FREQ=WEEKLY;INTERVAL=" + interval / CalendarWriter.WEEK;
            StringBuilder days = new StringBuilder();
            String[] codes = {"MO", "TU", "WE", "TH", "FR", "SA", "SU"};
            for (int i = 0; i < 7; i++) {
                // Bit i maps to codes[i], so repeatDays 0b101 gives BYDAY=MO,WE.
                if ((event.repeatDays & (1 << i)) != 0) {
                    days.append(days.length() == 0 ? "" : ",").append(codes[i]);
                }
            }
            if (days.length() > 0) {
                rule += ";BYDAY=" + days;
            }
        } else if (interval % CalendarWriter.DAY == 0) {
            rule = "FREQ=DAILY;INTERVAL=" + interval / CalendarWriter.DAY;
        } else {
            throw new IllegalArgumentException("repeat interval " + interval);
        }
        if (event.repeatLimit > 0) {
            rule += ";UNTIL=" + utc(event.repeatLimit);
        } else if (event.repeatLimit < 0) {
            // A negative limit holds the occurrence count as its negative, so -5 gives COUNT=5.
            rule += ";COUNT=" + -event.repeatLimit;
        }
        return rule;
    }

    private static String date(long ts, int plusDays) {
        // Seconds become milliseconds, then the date is taken in the device's zone before the day
        // offset is added.
        return DateTimeFormat.forPattern("yyyyMMdd").print(new DateTime(ts * 1000L, DateTimeZone.getDefault()).toLocalDate().plusDays(plusDays));
    }

    private static String utc(long ts) {
        // UTC time with the trailing "Z" marks the value as absolute, not floating.
        return DateTimeFormat.forPattern("yyyyMMdd'T'HHmmss").withZone(DateTimeZone.UTC).print(ts * 1000L) + "Z";
    }

    private static String escape(String value) {
        // Backslashes are escaped first, so the backslashes added for ";", "," and newlines are
        // not doubled.
        return value.replace("\\", "\\\\").replace(";", "\\;").replace(",", "\\,").replace("\n", "\\n");
    }
}
