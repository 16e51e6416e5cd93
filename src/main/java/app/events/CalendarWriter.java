package app.events;

import android.app.Activity;
import android.content.Context;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Days;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.models.CalendarEvent;
import app.util.function.ResultCallback;
import app.util.function.ResultSupplier;
import calendar.events.CalendarSettings;
import core.BackgroundExecutor;
import events.EventSettings;
import mb.CalendarAccount;
import naveen.international.calendar.Calender_Database.Cal_EventsDatabase;
import naveen.international.calendar.R;

/**
 * Reads and writes events and event types; expands repeating events into their occurrences.
 */
public final class CalendarWriter {
    /**
     * Seconds. expandOccurrences tests intervals from the largest unit down, since every WEEK
     * multiple is also a DAY multiple: 1209600 (two weeks) must count as weekly, not as 14 days.
     */
    public static final int DAY = 86400;
    public static final int WEEK = 604800;
    public static final int MONTH = 2592001;
    public static final int YEAR = 31536000;

    public final Context context;
    public final EventSettings config;
    public final Cal_EventsDatabase eventsDao;

    /** Holds the callback that EventsCallbackTask hands a loaded event list to. */
    public static final class EventConsumer {
        public final ResultCallback callback;

        public EventConsumer(ResultCallback callback) {
            this.callback = callback;
        }
    }

    /** Orders events by start, then title. */
    public static final Comparator<CalendarEvent> BY_START = new Comparator<CalendarEvent>() {
        @Override
        public int compare(CalendarEvent a, CalendarEvent b) {
            // Long.compare avoids the overflow of subtracting timestamps; equal starts fall back
            // to title.
            int c = Long.compare(a.startTs, b.startTs);
            return c != 0 ? c : a.title.compareTo(b.title);
        }
    };

    public CalendarWriter(Context context) {
        this.config = CalendarSettings.getSettings(context);
        this.context = config.context;
        this.eventsDao = Cal_EventsDatabase.getInstance(this.context);
    }

    // ---- event types ----

    public ArrayList<CalendarAccount> getAccounts() {
        return eventsDao.getAccounts();
    }

    /** The event type synced from the device calendar with this id, or null. */
    public CalendarAccount getAccount(int caldavCalendarId) {
        for (CalendarAccount account : getAccounts()) {
            if (account.caltype == caldavCalendarId) {
                return account;
            }
        }
        return null;
    }

    /** The id of the event type with this title (case-insensitive), -1 when there is none. */
    public long getEventTypeId(String title) {
        for (CalendarAccount account : getAccounts()) {
            if (account.title.equalsIgnoreCase(title)) {
                return account.id;
            }
        }
        return -1L;
    }

    /** Inserts (id null) or updates an event type; a new type is shown in the views. Returns its id. */
    public long addEventType(CalendarAccount account) {
        // An id of 0 or below counts as unsaved, like null; only such types are added to the shown
        // set.
        boolean isNew = account.id == null || account.id <= 0;
        long id = eventsDao.saveAccount(account);
        if (isNew) {
            config.addDisplayEventType(id);
        }
        return id;
    }

    public static long insertAccount(CalendarWriter writer, Activity activity, CalendarAccount account) {
        return writer.addEventType(account);
    }

    /** Saves every type of the list; with notifyChanged they are also made shown in the views. */
    public void saveEventTypes(List<CalendarAccount> accounts, boolean notifyChanged) {
        for (CalendarAccount account : accounts) {
            long id = eventsDao.saveAccount(account);
            if (notifyChanged) {
                config.addDisplayEventType(id);
            }
        }
    }

    /**
     * Loads the event types in the background and hands the ArrayList to callback on the UI
     * thread; with localOnly, types synced from device calendars are left out.
     */
    public void loadEventTypes(final Activity activity, final boolean localOnly, final ResultCallback callback) {
        BackgroundExecutor.execute(new ResultSupplier<Object>() {
            @Override
            public Object invoke() {
                final ArrayList<CalendarAccount> list = new ArrayList<>();
                for (CalendarAccount account : getAccounts()) {
                    // caltype 0 marks a local type; any other value is a device-calendar id, as
                    // getAccount matches it.
                    if (!localOnly || account.caltype == 0) {
                        list.add(account);
                    }
                }
                // The list is built off the UI thread; only the callback runs on it.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.invoke(list);
                    }
                });
                return null;
            }
        });
    }

    // ---- events ----

    public CalendarEvent getEventById(long id) {
        return eventsDao.getEventById(id);
    }

    public long insertEvent(CalendarEvent event) {
        event.lastUpdated = System.currentTimeMillis();
        return eventsDao.insertEvent(event);
    }

    public void updateEvent(CalendarEvent event) {
        event.lastUpdated = System.currentTimeMillis();
        eventsDao.updateEvent(event);
    }

    public void deleteEvent(long id) {
        eventsDao.deleteEvent(id);
    }

    /**
     * Events overlapping fromTs..toTs (epoch seconds), repeating ones expanded, only the event
     * types shown (and no holidays when they are hidden), coloured by type, ordered by start.
     */
    public ArrayList<CalendarEvent> getEventsBetween(long fromTs, long toTs) {
        ArrayList<Long> typeIds = config.getDisplayEventTypeIds();
        if (!config.isShowHolidays()) {
            // Long.valueOf selects remove(Object), so the id value is removed, not an index.
            typeIds.remove(Long.valueOf(getEventTypeId(context.getString(R.string.holidays))));
        }
        ArrayList<CalendarEvent> events = eventsDao.getEventsOfTypes(toTs, fromTs, typeIds);
        // Occurrences are expanded over every type, then filtered here by the same type list.
        for (CalendarEvent event : getRepeatableEvents(fromTs, toTs, -1L, false)) {
            if (typeIds.contains(event.eventType)) {
                events.add(event);
            }
        }
        return colorAndSort(events);
    }

    /** Events whose title, location or description contains text, each once, by start. */
    public ArrayList<CalendarEvent> searchEvents(String text) {
        return colorAndSort(eventsDao.searchEvents(text));
    }

    /**
     * Occurrences of repeating events in fromTs..toTs. calendarId -1 = every event type, else
     * that type only; useDisplayTypes keeps only the types shown.
     */
    public ArrayList<CalendarEvent> getRepeatableEvents(long fromTs, long toTs, long calendarId, boolean useDisplayTypes) {
        ArrayList<Long> shown = useDisplayTypes ? config.getDisplayEventTypeIds() : null;
        ArrayList<CalendarEvent> result = new ArrayList<>();
        for (CalendarEvent event : eventsDao.getRepeatingEventsBetween(fromTs, toTs, calendarId)) {
            if (shown == null || shown.contains(event.eventType)) {
                result.addAll(expandOccurrences(event, fromTs, toTs));
            }
        }
        return result;
    }

    /** getRepeatableEvents with defaults: mask bit 4 = every event type; display types not applied. */
    public static Collection<CalendarEvent> getEventsWithDefaults(CalendarWriter writer, long fromTs, long toTs, long calendarId, int mask) {
        // Only bit 4 of mask is read; with it set, calendarId is ignored.
        return writer.getRepeatableEvents(fromTs, toTs, (mask & 4) != 0 ? -1L : calendarId, false);
    }

    private ArrayList<CalendarEvent> colorAndSort(ArrayList<CalendarEvent> events) {
        ArrayList<CalendarAccount> types = getAccounts();
        for (CalendarEvent event : events) {
            // Primary colour first, so an event whose type is missing keeps it; with duplicate ids
            // the last type wins.
            event.color = config.getPrimaryColor();
            for (CalendarAccount type : types) {
                if (type.id == event.eventType) {
                    event.color = type.color;
                }
            }
        }
        Collections.sort(events, BY_START);
        return events;
    }

    /**
     * The occurrences of one event overlapping fromTs..toTs, at the same local time. Months or years
     * without the start's day are skipped; weekly ones fall on repeatDays (else the start's weekday).
     */
    public static ArrayList<CalendarEvent> expandOccurrences(CalendarEvent event, long fromTs, long toTs) {
        ArrayList<CalendarEvent> result = new ArrayList<>();
        int interval = event.repeatInterval;
        // Not repeating: the event itself, not a copy, is returned when it overlaps.
        if (interval <= 0) {
            if (event.startTs <= toTs && event.endTs >= fromTs) {
                result.add(event);
            }
            return result;
        }
        DateTimeZone zone = DateTimeZone.getDefault();
        // All-day events always use the device zone. A timed one uses its own zone so occurrences
        // keep their wall-clock time across daylight-saving changes: 09:00 stays 09:00 though that
        // gap is 23 or 25 hours.
        if (!event.isAllDay() && event.timeZone != null && !event.timeZone.isEmpty()) {
            try {
                zone = DateTimeZone.forID(event.timeZone);
            } catch (IllegalArgumentException ignored) {
                // an unknown zone id keeps the device zone
            }
        }
        DateTime start = new DateTime(event.startTs * 1000L, zone);
        // Calendar days the all-day event spans; EventImporter stores its end as the start of its
        // last day, so a one-day event gives 0.
        int allDayDays = Days.daysBetween(start.toLocalDate(), new DateTime(event.endTs * 1000L, zone).toLocalDate()).getDays();
        long duration = event.endTs - event.startTs;
        // repeatLimit > 0 is an inclusive end timestamp, < 0 a negated count (COUNT=5 is stored as
        // -5), 0 no limit.
        long until = event.repeatLimit > 0 ? event.repeatLimit : Long.MAX_VALUE;
        long maxCount = event.repeatLimit < 0 ? -event.repeatLimit : Long.MAX_VALUE;
        long count = 0;
        // Bit 0 is Monday through bit 6 Sunday (Joda days 1 to 7); with no days set, a Wednesday
        // start gives 1 << 2 = 4.
        int weekDays = (event.repeatDays & 127) != 0 ? event.repeatDays & 127 : 1 << (start.getDayOfWeek() - 1);
        boolean weekly = interval % YEAR != 0 && interval % MONTH != 0 && interval % WEEK == 0;
        // Steps always start at the first occurrence, so a window far past the start walks every
        // earlier step; only the return below ends the loop.
        for (int step = 0; ; step++) {
            ArrayList<DateTime> starts = new ArrayList<>();
            if (interval % YEAR == 0) {
                DateTime d = start.plusYears(step * (interval / YEAR));
                // plusYears and plusMonths clamp to the month's last day; this check drops those,
                // so a start on the 31st gives nothing in shorter months and a leap-day start
                // appears only in leap years.
                if (d.getDayOfMonth() == start.getDayOfMonth()) starts.add(d);
            } else if (interval % MONTH == 0) {
                DateTime d = start.plusMonths(step * (interval / MONTH));
                if (d.getDayOfMonth() == start.getDayOfMonth()) starts.add(d);
            } else if (weekly) {
                // Weeks are stepped from the start week's Monday at the start's time of day; days
                // before the start in its first week are left out.
                DateTime monday = start.withDayOfWeek(1).plusWeeks(step * (interval / WEEK));
                for (int day = 0; day < 7; day++) {
                    DateTime d = monday.plusDays(day);
                    if ((weekDays & (1 << day)) != 0 && !d.isBefore(start)) starts.add(d);
                }
            } else if (interval % DAY == 0) {
                starts.add(start.plusDays(step * (interval / DAY)));
            } else {
                starts.add(start.plusSeconds(step * interval));
            }
            for (DateTime d : starts) {
                long occStart = d.getMillis() / 1000L;
                // Occurrences come in ascending order, so the first one past toTs, until or the
                // count ends the expansion.
                if (occStart > toTs || occStart > until || count >= maxCount) {
                    return result;
                }
                // Counted before the window check: COUNT applies from the first occurrence, not
                // from fromTs.
                count++;
                // All-day ends are recomputed in calendar days, so the span survives a
                // daylight-saving change; timed ones keep the fixed duration in seconds.
                long occEnd = event.isAllDay() ? d.plusDays(allDayDays).getMillis() / 1000L : occStart + duration;
                if (occEnd >= fromTs) {
                    // Each occurrence is a copy with only its start and end changed.
                    CalendarEvent occurrence = event.copy();
                    occurrence.startTs = occStart;
                    occurrence.endTs = occEnd;
                    result.add(occurrence);
                }
            }
        }
    }
}
