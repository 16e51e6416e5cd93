/*
 * Posts the notification of one occurrence of a reminded event and then schedules that event's
 * next reminder; an id that finds no event does nothing.
 */
package naveen.international.calendar.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.models.CalendarEvent;
import calendar.events.CalendarSettings;

/**
 * The reminder alarm (extras event_id, event_occurrence_ts): posts the notification of that occurrence
 * and arms the event's next reminder.
 */
public final class Cal_Reminder_Receiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        CalendarEvent event = CalendarSettings.getEventsDb(context).getEventById(intent.getLongExtra("event_id", -1L));
        if (event == null) {
            return;
        }
        CalendarEvent occurrence = event.copy();
        occurrence.startTs = intent.getLongExtra("event_occurrence_ts", event.startTs);
        // Keeps the event's length: a 3600 s event whose occurrence starts at T ends at T + 3600.
        occurrence.endTs = occurrence.startTs + event.endTs - event.startTs;
        CalendarSettings.notifyRunningEvent(context, occurrence);
        // The unchanged event goes here, not the occurrence copy.
        CalendarSettings.scheduleNextEventReminder(context, event, false);
    }
}
