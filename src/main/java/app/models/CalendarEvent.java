package app.models;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import app.text.Clock;
import app.text.DayCodeStore;

/**
 * A stored calendar event. Times are epoch seconds; an all-day event starts at the local start of
 * its first day and ends at the local start of its last day.
 */
public final class CalendarEvent {
    public static final int FLAG_ALL_DAY = 1;
    /**
     * These are bit flags combined in flags; updateState sets and clears FLAG_IS_PAST_EVENT.
     */
    public static final int FLAG_IS_PAST_EVENT = 2;

    /**
     * The id is null until stored; while it is null, hashCode uses identity.
     */
    public Long id;
    public long startTs;
    public long endTs;
    public String title = "";
    public String location = "";
    public String description = "";
    /** Minutes before the start, -1 = unused; types as in Reminder. */
    public int reminder1Minutes = -1;
    public int reminder2Minutes = -1;
    public int reminder3Minutes = -1;
    public int reminder1Type = Reminder.TYPE_NOTIFICATION;
    public int reminder2Type = Reminder.TYPE_NOTIFICATION;
    public int reminder3Type = Reminder.TYPE_NOTIFICATION;
    /** Seconds between occurrences: 0 none, 86400 day, 604800 week, 2592001 month, 31536000 year (or multiples). */
    public int repeatInterval;
    /** Weekly repeat days, Monday = bit 0 ... Sunday = bit 6. */
    public int repeatDays;
    /** 0 = forever, above 0 = last start (epoch seconds), below 0 = minus the number of occurrences. */
    public long repeatLimit;
    /** UID of an imported event. */
    public String importId = "";
    public String timeZone = "";
    public int flags;
    public long eventType = 1L;
    public long lastUpdated;
    public String source = "";
    /** Display colour, filled from the event type when events are loaded. */
    public int color;

    public CalendarEvent() {
    }

    public boolean isAllDay() {
        return (flags & FLAG_ALL_DAY) != 0;
    }

    /** Start of the event; for an all-day event the start of its day. */
    public long getEventStartTs() {
        if (isAllDay()) {
            // Going through the day code drops the time of day.
            return DayCodeStore.INSTANCE.getDayStartTs(DayCodeStore.INSTANCE.getDayCode(startTs));
        }
        return startTs;
    }

    public List<Reminder> getReminders() {
        ArrayList<Reminder> reminders = new ArrayList<>();
        // -1 marks an unused slot; gaps are skipped and slot order is kept.
        if (reminder1Minutes != -1) reminders.add(new Reminder(reminder1Minutes, reminder1Type));
        if (reminder2Minutes != -1) reminders.add(new Reminder(reminder2Minutes, reminder2Type));
        if (reminder3Minutes != -1) reminders.add(new Reminder(reminder3Minutes, reminder3Type));
        return reminders;
    }

    /** Marks the event as past when it has ended before now. */
    public void updateState() {
        // An event ending exactly now is not past yet.
        if (endTs < Clock.nowSeconds()) {
            flags |= FLAG_IS_PAST_EVENT;
        } else {
            flags &= ~FLAG_IS_PAST_EVENT;
        }
    }

    /** The event's time zone id, the device's when none is stored. */
    public String getTimeZone() {
        // A null zone and an empty one both fall back to the device zone.
        return timeZone == null || timeZone.isEmpty() ? TimeZone.getDefault().getID() : timeZone;
    }

    public CalendarEvent copy() {
        // Fields are copied one by one; the String fields are shared, being immutable.
        CalendarEvent e = new CalendarEvent();
        e.id = id;
        e.startTs = startTs;
        e.endTs = endTs;
        e.title = title;
        e.location = location;
        e.description = description;
        e.reminder1Minutes = reminder1Minutes;
        e.reminder2Minutes = reminder2Minutes;
        e.reminder3Minutes = reminder3Minutes;
        e.reminder1Type = reminder1Type;
        e.reminder2Type = reminder2Type;
        e.reminder3Type = reminder3Type;
        e.repeatInterval = repeatInterval;
        e.repeatDays = repeatDays;
        e.repeatLimit = repeatLimit;
        e.importId = importId;
        e.timeZone = timeZone;
        e.flags = flags;
        e.eventType = eventType;
        e.lastUpdated = lastUpdated;
        e.source = source;
        e.color = color;
        return e;
    }

    /** Occurrences of one event compare equal (same id and start). */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CalendarEvent)) return false;
        CalendarEvent e = (CalendarEvent) o;
        // Occurrences of a repeating event share an id, so start tells them apart; with a null id
        // nothing compares equal.
        return id != null && id.equals(e.id) && startTs == e.startTs;
    }

    @Override
    public int hashCode() {
        // This matches equals: same id and start give the same hash, e.g. id 2 and start 100 give
        // 162.
        return id == null ? System.identityHashCode(this) : (int) (id * 31 + startTs);
    }
}
