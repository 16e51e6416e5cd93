/*
 * Reads an iCalendar source as UTF-8, joins folded lines, and turns each VEVENT block into a
 * CalendarEvent from its DTSTART, DTEND, SUMMARY, DESCRIPTION, LOCATION, UID and RRULE. RRULE is
 * encoded into the repeatInterval, repeatLimit and repeatDays fields that
 * CalendarWriter.expandOccurrences reads. The whole file is parsed before anything is written; the
 * events are then inserted or updated through CalendarWriter, keyed by UID within the target event
 * type. The counts of added and failed events pick the ImportResult.
 */
package app.events;

import android.content.Context;

import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.format.DateTimeFormat;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import app.models.CalendarEvent;
import calendar.events.CalendarSettings;

/**
 * Imports the VEVENTs of an iCalendar file: an asset by its file name (e.g. "india1.ics") or a path.
 */
public final class EventImporter {
    /**
     * This is the source tag used when calDAVCalendarId is 0; any other id gives a tag such as
     * "CalDAV-7".
     */
    public static final String SOURCE_IMPORTED_ICS = "imported-ics";

    public enum ImportResult {
        IMPORT_FAIL, IMPORT_OK, IMPORT_PARTIAL, IMPORT_NOTHING_NEW
    }

    private final Context context;

    public EventImporter(Context context) {
        this.context = context;
    }

    /** Stores the file's events into eventTypeId; an event whose UID that type has is skipped, or replaced with overwrite. */
    public ImportResult importEvents(String path, long eventTypeId, int calDAVCalendarId, boolean overwrite) {
        ArrayList<CalendarEvent> parsed;
        int failed;
        // Try-with-resources closes the stream. A read error returns IMPORT_FAIL before any event
        // is stored.
        try (InputStream in = open(path)) {
            ArrayList<String> lines = unfold(in);
            parsed = new ArrayList<>();
            failed = parse(lines, parsed);
        } catch (IOException e) {
            return ImportResult.IMPORT_FAIL;
        }
        CalendarWriter writer = CalendarSettings.getCalendarWriter(context);
        String source = calDAVCalendarId == 0 ? SOURCE_IMPORTED_ICS : "CalDAV-" + calDAVCalendarId;
        int added = 0;
        for (CalendarEvent event : parsed) {
            event.eventType = eventTypeId;
            event.source = source;
            // An event with an empty importId is always inserted. A UID is looked up only within
            // eventTypeId, so the same UID under another type does not count as existing.
            CalendarEvent existing = event.importId.isEmpty() ? null : writer.eventsDao.getEventByImportId(event.importId, eventTypeId);
            if (existing == null) {
                writer.insertEvent(event);
                added++;
            } else if (overwrite) {
                event.id = existing.id;
                writer.updateEvent(event);
                added++;
            }
        }
        // For example, a file with three VEVENTs, one lacking DTSTART and two inserted, gives
        // failed 1 and added 2, so the result is IMPORT_PARTIAL. A file with no VEVENT gives
        // IMPORT_FAIL; one whose events all exist already, without overwrite, gives
        // IMPORT_NOTHING_NEW.
        if (added == 0 && failed == 0) {
            return parsed.isEmpty() ? ImportResult.IMPORT_FAIL : ImportResult.IMPORT_NOTHING_NEW;
        }
        if (failed > 0) {
            return added == 0 ? ImportResult.IMPORT_FAIL : ImportResult.IMPORT_PARTIAL;
        }
        return ImportResult.IMPORT_OK;
    }

    private InputStream open(String path) throws IOException {
        File file = new File(path);
        // A relative name that exists as a file is read from disk before any asset of the same
        // name.
        if (file.isAbsolute() || file.exists()) {
            return new FileInputStream(file);
        }
        return context.getAssets().open(path);
    }

    /** Lines with the folded continuations (leading space or tab) joined. */
    private static ArrayList<String> unfold(InputStream in) throws IOException {
        ArrayList<String> lines = new ArrayList<>();
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        String line;
        while ((line = reader.readLine()) != null) {
            // Only the one leading space or tab is removed, so "DESCRIPTION:long" followed by "
            // text" becomes "DESCRIPTION:longtext". A continuation line with nothing before it is
            // kept as its own line.
            if ((line.startsWith(" ") || line.startsWith("\t")) && !lines.isEmpty()) {
                lines.set(lines.size() - 1, lines.get(lines.size() - 1) + line.substring(1));
            } else {
                lines.add(line);
            }
        }
        return lines;
    }

    /** Adds the parsed events to out; returns how many VEVENTs could not be read. */
    private static int parse(ArrayList<String> lines, ArrayList<CalendarEvent> out) {
        int failed = 0;
        CalendarEvent event = null;
        boolean hasStart = false;
        boolean hasEnd = false;
        String rrule = null;
        for (String line : lines) {
            if (line.equals("BEGIN:VEVENT")) {
                event = new CalendarEvent();
                hasStart = false;
                hasEnd = false;
                rrule = null;
                continue;
            }
            // Lines outside a VEVENT are ignored. This includes the calendar header and the rest
            // of a block whose property failed to parse.
            if (event == null) {
                continue;
            }
            if (line.equals("END:VEVENT")) {
                // A block without DTSTART counts as failed. One without DTEND ends at its start,
                // and its RRULE is applied only once the whole block has been read.
                if (!hasStart) {
                    failed++;
                } else {
                    if (!hasEnd) {
                        event.endTs = event.startTs;
                    }
                    if (rrule != null) {
                        applyRule(event, rrule);
                    }
                    out.add(event);
                }
                event = null;
                continue;
            }
            int colon = line.indexOf(':');
            if (colon < 0) {
                continue;
            }
            // Only the first colon splits the line, so "DTSTART;TZID=Europe/Berlin:…" gives the
            // name DTSTART, the params [DTSTART, TZID=Europe/Berlin] and the rest as value. The
            // name itself is passed on with the params and matches neither parameter test in
            // readTime.
            String[] nameAndParams = line.substring(0, colon).split(";");
            String name = nameAndParams[0].toUpperCase();
            String value = line.substring(colon + 1);
            try {
                switch (name) {
                    case "DTSTART":
                        readTime(event, nameAndParams, value, true);
                        hasStart = true;
                        break;
                    case "DTEND":
                        readTime(event, nameAndParams, value, false);
                        hasEnd = true;
                        break;
                    case "SUMMARY":
                        event.title = unescape(value);
                        break;
                    case "DESCRIPTION":
                        event.description = unescape(value);
                        break;
                    case "LOCATION":
                        event.location = unescape(value);
                        break;
                    case "UID":
                        event.importId = value;
                        break;
                    case "RRULE":
                        rrule = value;
                        break;
                    default:
                        break;
                }
            } catch (IllegalArgumentException e) {
                failed++;
                event = null;
            }
        }
        return failed;
    }

    /** A DATE value makes the event all-day (DTEND is the day after the last day); a DATE-TIME is UTC ("Z"), TZID or local. */
    private static void readTime(CalendarEvent event, String[] params, String value, boolean start) {
        String tzid = null;
        // A value is read as a DATE when it has exactly eight characters or when VALUE=DATE is
        // given.
        boolean isDate = value.length() == 8;
        for (String param : params) {
            // The parameter name is matched in any case, but the zone id keeps its own case.
            if (param.toUpperCase().startsWith("TZID=")) tzid = param.substring(5);
            if (param.equalsIgnoreCase("VALUE=DATE")) isDate = true;
        }
        long ts;
        if (isDate) {
            LocalDate date = DateTimeFormat.forPattern("yyyyMMdd").parseLocalDate(value.substring(0, 8));
            if (!start) {
                // DTEND of a date is exclusive, so one day is taken off. A one-day event then ends
                // at the same midnight, in the device zone, as it starts.
                date = date.minusDays(1);
            }
            ts = date.toDateTimeAtStartOfDay(DateTimeZone.getDefault()).getMillis() / 1000L;
            event.flags |= CalendarEvent.FLAG_ALL_DAY;
        } else {
            DateTimeZone zone = DateTimeZone.getDefault();
            String text = value;
            // A trailing "Z" means UTC and outranks TZID. Only the TZID of DTSTART is kept in
            // event.timeZone. A value with neither suffix nor TZID uses the device zone.
            if (text.endsWith("Z")) {
                zone = DateTimeZone.UTC;
                text = text.substring(0, text.length() - 1);
            } else if (tzid != null) {
                zone = DateTimeZone.forID(tzid);
                if (start) event.timeZone = tzid;
            }
            // The pattern needs exactly yyyyMMdd'T'HHmmss; any other form throws, and parse counts
            // the block as failed.
            LocalDateTime local = DateTimeFormat.forPattern("yyyyMMdd'T'HHmmss").parseLocalDateTime(text);
            ts = local.toDateTime(zone).getMillis() / 1000L;
        }
        if (start) {
            event.startTs = ts;
        } else {
            // DTEND is clamped against the start already read, so it depends on DTSTART coming
            // earlier in the block.
            event.endTs = Math.max(ts, event.startTs);
        }
    }

    /**
     * Encodes FREQ times INTERVAL as seconds in the CalendarWriter units. For example,
     * FREQ=WEEKLY;INTERVAL=2;BYDAY=MO,WE gives repeatInterval 1209600 and repeatDays 5 (bit 0 for
     * Monday, bit 2 for Wednesday).
     */
    public static void applyRule(CalendarEvent event, String rule) {
        String freq = "";
        int interval = 1;
        for (String part : rule.split(";")) {
            int eq = part.indexOf('=');
            if (eq < 0) continue;
            String key = part.substring(0, eq).toUpperCase();
            String value = part.substring(eq + 1);
            switch (key) {
                case "FREQ":
                    freq = value.toUpperCase();
                    break;
                case "INTERVAL":
                    interval = Integer.parseInt(value);
                    break;
                case "COUNT":
                    // COUNT is stored as a negative number, which expandOccurrences reads as a
                    // maximum count; UNTIL is stored as a positive end in seconds. Whichever of
                    // the two comes last in the rule wins.
                    event.repeatLimit = -Long.parseLong(value);
                    break;
                case "UNTIL":
                    String until = value.endsWith("Z") ? value.substring(0, value.length() - 1) : value;
                    // An eight-character UNTIL means the last second of that day in the device
                    // zone. A date-time UNTIL is read in UTC when it ends in "Z", else in the
                    // device zone.
                    event.repeatLimit = until.length() == 8
                            ? DateTimeFormat.forPattern("yyyyMMdd").parseLocalDate(until).plusDays(1).toDateTimeAtStartOfDay(DateTimeZone.getDefault()).getMillis() / 1000L - 1
                            : DateTimeFormat.forPattern("yyyyMMdd'T'HHmmss").parseLocalDateTime(until).toDateTime(value.endsWith("Z") ? DateTimeZone.UTC : DateTimeZone.getDefault()).getMillis() / 1000L;
                    break;
                case "BYDAY":
                    int days = 0;
                    for (String day : value.split(",")) {
                        // Taking the last two letters turns "1MO" or "-1FR" into a plain weekday.
                        // Requiring an even index keeps matches on whole pairs, so "UW" (index 3)
                        // is rejected.
                        String code = day.length() >= 2 ? day.substring(day.length() - 2).toUpperCase() : day;
                        int index = "MOTUWETHFRSASU".indexOf(code);
                        if (index >= 0 && index % 2 == 0) days |= 1 << (index / 2);
                    }
                    event.repeatDays = days;
                    break;
                default:
                    break;
            }
        }
        switch (freq) {
            case "DAILY":
                event.repeatInterval = CalendarWriter.DAY * interval;
                break;
            case "WEEKLY":
                event.repeatInterval = CalendarWriter.WEEK * interval;
                break;
            case "MONTHLY":
                event.repeatInterval = CalendarWriter.MONTH * interval;
                // Monthly and yearly rules drop BYDAY, and expandOccurrences repeats them on the
                // start's day of the month.
                event.repeatDays = 0;
                break;
            case "YEARLY":
                event.repeatInterval = CalendarWriter.YEAR * interval;
                event.repeatDays = 0;
                break;
            default:
                // A missing or other FREQ leaves repeatInterval as the event already had it and
                // clears repeatDays.
                event.repeatDays = 0;
                break;
        }
    }

    private static String unescape(String value) {
        // Turns the iCalendar escapes \n and \N into newlines, and \, \; and \\ into the plain
        // characters.
        return value.replace("\\n", "\n").replace("\\N", "\n").replace("\\,", ",").replace("\\;", ";").replace("\\\\", "\\");
    }
}
