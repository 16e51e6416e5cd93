/*
 * Mirrors chosen device calendars into the app's event store through the calendar provider.
 * entries() filters getCalendars() by the synced ids in settings. startSync then, on the
 * background thread, imports each chosen calendar that has a CalendarAccount. Rows are matched by
 * an import id built from the calendar id and the provider row id, so repeated syncs update events
 * instead of duplicating them. Stored events of that source that were not seen in a sync are
 * deleted.
 */
package calendar.events;

import android.accounts.Account;
import android.appwidget.AppWidgetManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Calendars;
import android.provider.CalendarContract.Events;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.events.CalendarWriter;
import app.events.EventImporter;
import app.models.CalendarEvent;
import app.util.function.ResultSupplier;
import core.BackgroundExecutor;
import mb.CalendarAccount;

/**
 * Device-calendar sync through the calendar provider (CalendarContract): lists the device's calendars;
 * the chosen ones (settings' synced ids, each with the event type made for it) have their events
 * imported with source "Caldav-&lt;calendar id&gt;", and are dropped again when no longer chosen.
 */
public final class CalendarSyncManager {
    private static final String SOURCE_PREFIX = "Caldav-";
    /**
     * readEvent reads these columns by index, from 0 = _ID to 9 = EVENT_TIMEZONE. Reordering or
     * inserting columns must keep those indexes in step.
     */
    private static final String[] EVENT_COLUMNS = {Events._ID, Events.TITLE, Events.DESCRIPTION, Events.EVENT_LOCATION,
            Events.DTSTART, Events.DTEND, Events.DURATION, Events.ALL_DAY, Events.RRULE, Events.EVENT_TIMEZONE};
    /**
     * Matches a duration such as "P1DT2H30M". Groups 1 to 5 are weeks, days, hours, minutes and
     * seconds, each optional. A sign or a fractional value makes the whole match fail.
     */
    private static final Pattern DURATION = Pattern.compile("P(?:(\\d+)W)?(?:(\\d+)D)?(?:T(?:(\\d+)H)?(?:(\\d+)M)?(?:(\\d+)S)?)?");

    /** One calendar of the device. */
    public static final class DeviceCalendar {
        public final int id;
        public final String displayName;
        public final String accountName;
        public final String accountType;
        public final int color;

        DeviceCalendar(int id, String displayName, String accountName, String accountType, int color) {
            this.id = id;
            this.displayName = displayName;
            this.accountName = accountName;
            this.accountType = accountType;
            this.color = color;
        }

        public String getAccountName() {
            return accountName;
        }
    }

    private final Context context;
    private final CalendarWriter writer;

    public CalendarSyncManager(Context context) {
        this.context = context;
        this.writer = CalendarSettings.getCalendarWriter(context);
    }

    /** Every calendar on the device (the settings screen's choice). */
    public ArrayList<DeviceCalendar> getCalendars() {
        ArrayList<DeviceCalendar> calendars = new ArrayList<>();
        String[] columns = {Calendars._ID, Calendars.CALENDAR_DISPLAY_NAME, Calendars.ACCOUNT_NAME, Calendars.ACCOUNT_TYPE, Calendars.CALENDAR_COLOR};
        // The cursor is closed by try-with-resources. A null cursor gives an empty list, because
        // the loop tests c before moving.
        try (Cursor c = context.getContentResolver().query(Calendars.CONTENT_URI, columns, null, null, Calendars._ID)) {
            while (c != null && c.moveToNext()) {
                calendars.add(new DeviceCalendar(c.getInt(0), c.getString(1), c.getString(2), c.getString(3), c.getInt(4)));
            }
        }
        return calendars;
    }

    /** The chosen calendars. */
    public ArrayList<DeviceCalendar> entries() {
        ArrayList<Integer> ids = CalendarSettings.getSettings(context).getSyncedCalendarIds();
        ArrayList<DeviceCalendar> chosen = new ArrayList<>();
        for (DeviceCalendar calendar : getCalendars()) {
            if (ids.contains(calendar.id)) {
                chosen.add(calendar);
            }
        }
        return chosen;
    }

    /**
     * On the background thread, brings the events of every chosen calendar that has its event type into
     * the app (new ones added, changed ones updated, those gone from the device deleted), then calls callback.
     */
    public void startSync(boolean showToasts, final ResultSupplier callback) {
        BackgroundExecutor.execute(() -> {
            for (DeviceCalendar calendar : entries()) {
                // Calendars with no CalendarAccount from the writer are skipped, so nothing is
                // imported for them.
                CalendarAccount type = writer.getAccount(calendar.id);
                if (type != null) {
                    importEvents(calendar.id, type.id);
                }
            }
            // The callback runs on the background thread after every import, and its result is the
            // task's result.
            return callback.invoke();
        });
    }

    private void importEvents(int calendarId, long typeId) {
        // For example, calendar 3 gives source "Caldav-3", and its provider row 42 gets import id
        // "Caldav-3-42".
        String source = SOURCE_PREFIX + calendarId;
        HashSet<String> present = new HashSet<>();
        // Rows the provider marks deleted are excluded, so an event deleted on the device counts
        // as gone and is removed below.
        try (Cursor c = context.getContentResolver().query(Events.CONTENT_URI, EVENT_COLUMNS,
                Events.CALENDAR_ID + " = ? AND " + Events.DELETED + " = 0", new String[]{String.valueOf(calendarId)}, null)) {
            while (c != null && c.moveToNext()) {
                CalendarEvent event = readEvent(c);
                event.importId = source + "-" + c.getLong(0);
                event.source = source;
                event.eventType = typeId;
                present.add(event.importId);
                // A lookup by import id within this type chooses between insert and update. On
                // update, the stored id is copied so that the same row is overwritten.
                CalendarEvent stored = writer.eventsDao.getEventByImportId(event.importId, typeId);
                if (stored == null) {
                    writer.insertEvent(event);
                } else {
                    event.id = stored.id;
                    writer.updateEvent(event);
                }
            }
        }
        // Runs after the cursor closes. Any stored event of this source whose import id was not
        // seen in this pass is deleted.
        for (CalendarEvent stored : imported(typeId, source)) {
            if (!present.contains(stored.importId)) {
                writer.deleteEvent(stored.id);
            }
        }
    }

    /**
     * A provider row as an event: all-day rows (UTC midnights, end exclusive) become the local days;
     * a row without DTEND lasts its DURATION; RRULE as in an .ics file.
     */
    private static CalendarEvent readEvent(Cursor c) {
        CalendarEvent event = new CalendarEvent();
        event.title = c.isNull(1) ? "" : c.getString(1);
        event.description = c.isNull(2) ? "" : c.getString(2);
        event.location = c.isNull(3) ? "" : c.getString(3);
        long start = c.getLong(4);
        // Provider times are epoch milliseconds. Without DTEND, the end is start plus DURATION,
        // and an unparsable or missing duration adds 0.
        long end = c.isNull(5) ? start + durationSeconds(c.getString(6)) * 1000L : c.getLong(5);
        if (c.getInt(7) == 1) {
            event.flags = CalendarEvent.FLAG_ALL_DAY;
            event.startTs = localDay(start);
            // The all-day end is exclusive, so one day is taken off first. For example, start at
            // midnight UTC and end at the next midnight gives endTs equal to startTs. Math.max
            // keeps a zero-length row from ending before it starts.
            event.endTs = Math.max(event.startTs, localDay(end - 86400000L));
        } else {
            event.startTs = start / 1000L;
            event.endTs = end / 1000L;
            event.timeZone = c.isNull(9) ? "" : c.getString(9);
        }
        if (!c.isNull(8)) {
            EventImporter.applyRule(event, c.getString(8));
        }
        return event;
    }

    private static long localDay(long utcMidnightMillis) {
        // Takes the UTC date of that midnight and returns the start of the same date in the
        // default zone, in seconds.
        return new DateTime(utcMidnightMillis, DateTimeZone.UTC).toLocalDate().toDateTimeAtStartOfDay().getMillis() / 1000L;
    }

    private static long durationSeconds(String duration) {
        Matcher m = DURATION.matcher(duration == null ? "" : duration);
        if (!m.matches()) {
            return 0L;
        }
        // Seconds per week, day, hour, minute and second, in regex-group order. For example,
        // "P1DT2H" gives 86400 + 2·3600 = 93600.
        long[] unit = {604800L, 86400L, 3600L, 60L, 1L};
        long seconds = 0L;
        for (int i = 0; i < unit.length; i++) {
            if (m.group(i + 1) != null) {
                seconds += Long.parseLong(m.group(i + 1)) * unit[i];
            }
        }
        return seconds;
    }

    private ArrayList<CalendarEvent> imported(long typeId, String source) {
        ArrayList<CalendarEvent> events = new ArrayList<>();
        // Loads every event of the type and keeps only this source. Calling equals on source means
        // an event with a null source simply fails the test.
        for (CalendarEvent event : writer.eventsDao.getAllEventsOfTypes(Collections.singletonList(typeId))) {
            if (source.equals(event.source)) {
                events.add(event);
            }
        }
        return events;
    }

    /** Drops the events imported from this device calendar. */
    public void remove(int calendarId) {
        CalendarAccount type = writer.getAccount(calendarId);
        if (type != null) {
            for (CalendarEvent event : imported(type.id, SOURCE_PREFIX + calendarId)) {
                writer.deleteEvent(event.id);
            }
        }
    }

    /** Drops the event types made for these device calendars. */
    public void remove(List calendarIds) {
        for (CalendarAccount type : writer.getAccounts()) {
            // Accounts with caltype 0 are kept. The others are removed when their caltype is in
            // calendarIds.
            if (type.caltype != 0 && calendarIds.contains(type.caltype)) {
                writer.eventsDao.deleteAccount(type.id);
            }
        }
    }

    /** Asks the device to sync the accounts of these calendars with their servers (a manual, expedited sync). */
    public void refreshCalendars(List<Integer> ids) {
        Bundle extras = new Bundle();
        // The manual and expedited extras ask the system to run the sync now rather than on its
        // own schedule.
        extras.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
        extras.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
        // A set, so an account that owns several chosen calendars gets only one sync request.
        HashSet<Account> accounts = new HashSet<>();
        for (DeviceCalendar calendar : getCalendars()) {
            if (ids.contains(calendar.id)) {
                accounts.add(new Account(calendar.accountName, calendar.accountType));
            }
        }
        for (Account account : accounts) {
            ContentResolver.requestSync(account, CalendarContract.AUTHORITY, extras);
        }
    }

    /** With sync on, imports the chosen calendars, then updates the widgets and calls callback. */
    public void syncCalendars(final ResultSupplier callback) {
        if (CalendarSettings.getSettings(context).isSyncEnabled()) {
            startSync(false, () -> {
                updateWidgets();
                return callback.invoke();
            });
        }
    }

    /** Tells the app's widgets to reload. */
    public void updateWidgets() {
        // setPackage limits the broadcast to this app, so only its own widget providers receive
        // it.
        context.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(context.getPackageName()));
    }
}
