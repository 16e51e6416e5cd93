/*
 * Static helpers the app calls instead of building its collaborators. The settings, writer and
 * sync-manager getters make a new object on the given context at every call, while the events
 * database comes from its getInstance. The other methods turn events into list rows, start the
 * new-event editor, and paint the window from settings. They also pass sync and reminder work on
 * to CalendarSyncManager and EventReminders.
 */
package calendar.events;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.events.CalendarWriter;
import app.models.CalendarEvent;
import app.util.function.ResultSupplier;
import events.EventSettings;
import model.EventItem;
import naveen.international.calendar.All_Act.Cal_new_Event_Act;
import naveen.international.calendar.Calender_Database.Cal_EventsDatabase;

/**
 * Static entry points of the calendar: settings, event store, events database, editor start.
 */
public final class CalendarSettings {
    private CalendarSettings() {
    }

    public static EventSettings getSettings(Context context) {
        return new EventSettings(context);
    }

    public static CalendarWriter getCalendarWriter(Context context) {
        return new CalendarWriter(context);
    }

    public static Cal_EventsDatabase getEventsDb(Context context) {
        return Cal_EventsDatabase.getInstance(context);
    }

    /** List rows for events; with sortByStart they are ordered by start, then title. */
    public static ArrayList<EventItem> toEventItems(Context context, List<CalendarEvent> events, boolean sortByStart) {
        // The list is copied first, so sorting never reorders the caller's list. With sortByStart
        // false, the input order is kept.
        ArrayList<CalendarEvent> sorted = new ArrayList<>(events);
        if (sortByStart) {
            Collections.sort(sorted, CalendarWriter.BY_START);
        }
        ArrayList<EventItem> items = new ArrayList<>();
        for (CalendarEvent e : sorted) {
            // Events map one-to-one to rows, in order, carrying id, texts, source, both
            // timestamps, the isAllDay() result and the colour.
            items.add(new EventItem(e.id, e.title, e.description, e.location, e.source, e.startTs, e.endTs, e.isAllDay(), e.color));
        }
        return items;
    }

    /** Opens the event editor for a new event; with useDay, on dayCode (yyyyMMdd, extra "day_code"). */
    public static void openEventEditor(Activity activity, String dayCode, boolean useDay) {
        Intent intent = new Intent(activity, Cal_new_Event_Act.class);
        // The day extra is added only when it is asked for and the code is non-null and non-empty.
        // Otherwise the editor gets no "day_code" extra at all.
        if (useDay && dayCode != null && !dayCode.isEmpty()) {
            intent.putExtra("day_code", dayCode);
        }
        activity.startActivity(intent);
    }

    /** Applies the stored background colour to the activity's window. */
    public static void refreshState(Activity activity) {
        // Each call reads a fresh EventSettings, so the colour is whatever is stored at that
        // moment.
        activity.getWindow().getDecorView().setBackgroundColor(getSettings(activity).getBackgroundColor());
    }

    // ---- device-calendar sync and reminders (CalendarSyncManager, EventReminders) ----

    public static CalendarSyncManager getSyncManager(Context context) {
        return new CalendarSyncManager(context);
    }

    public static void refreshCalendars(Context context, List<Integer> calendarIds, boolean showToasts) {
        // Only the ids reach the sync manager, which requests one provider sync per owning
        // account.
        getSyncManager(context).refreshCalendars(calendarIds);
    }

    public static void syncCalendars(Context context, ResultSupplier callback) {
        // Nothing runs, and the callback is not called, when sync is off in settings.
        getSyncManager(context).syncCalendars(callback);
    }

    public static void updateWidgets(Context context) {
        getSyncManager(context).updateWidgets();
    }

    public static void scheduleNextEventReminder(Context context, CalendarEvent event, boolean showToasts) {
        EventReminders.scheduleNextEventReminder(context, event, showToasts);
    }

    public static void scheduleEventIn(Context context, long notifTs, CalendarEvent event, boolean showToasts) {
        EventReminders.scheduleEventIn(context, notifTs, event, showToasts);
    }

    public static void rescheduleReminder(Context context, CalendarEvent event, int minutes) {
        EventReminders.rescheduleReminder(context, event, minutes);
    }

    public static void notifyRunningEvent(Context context, CalendarEvent event) {
        EventReminders.notifyRunningEvent(context, event);
    }
}
