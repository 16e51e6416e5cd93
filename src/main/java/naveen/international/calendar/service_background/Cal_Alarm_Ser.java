/*
 * Reschedules an event's reminder by the user's snooze time when an intent arrives. The event is
 * looked up from the intent's event_id extra.
 */
package naveen.international.calendar.service_background;

import android.app.IntentService;
import android.content.Intent;

import calendar.events.CalendarSettings;

public final class Cal_Alarm_Ser extends IntentService {

    public Cal_Alarm_Ser() {
        super("Snooze");
    }

    @Override
    public final void onHandleIntent(Intent intent) {
        // A null intent, which IntentService can deliver, is ignored.
        if (intent != null) {
            // If the intent has no event_id extra, 0 is used as the id to look up.
            CalendarSettings.rescheduleReminder(this, CalendarSettings.getEventsDb(this).getEventById(intent.getLongExtra("event_id", 0L)), CalendarSettings.getSettings(this).getSnoozeTime());
        }
    }
}
