/*
 * After the broadcast it receives, rebuilds the app's scheduled work on BackgroundExecutor. First
 * it schedules the next reminder for every event from now onward. Then it collects events running
 * at this moment from the DAO and from getEventsWithDefaults, keeps those with a type-0 reminder
 * and notifies each one. Finally it starts a calendar sync.
 */
package naveen.international.calendar.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.text.Clock;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.Iterator;

import app.events.CalendarWriter;

import app.models.Reminder;
import app.models.CalendarEvent;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

import core.BackgroundExecutor;

import calendar.events.CalendarSettings;

import app.util.function.ResultSupplier;

import kotlin.collections.CollectionsKt;

import app.callbacks.SettingsKeys;

public final class Cal_BootComple_Receiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        // onReceive only queues the task, so the database reads and scheduling below run on
        // BackgroundExecutor, not in onReceive.
        BackgroundExecutor.execute(new ScheduleAllEventsTask(context));
    }

    public final class ScheduleAllEventsTask extends Lambda implements ResultSupplier {
        public final Context context;

        public ScheduleAllEventsTask(Context context) {
            super(0);
            this.context = context;
        }

        @Override
        public final Object invoke() {
            Context context = this.context;
            Intrinsics.checkNotNullParameter(context, "_this_scheduleAllEvents");
            // Every event returned from the current second onward gets its next reminder
            // scheduled, with false as the third flag.
            Iterator<CalendarEvent> iterator = CalendarSettings.getEventsDb(context).getEventsFrom(Clock.nowSeconds()).iterator();
            while (iterator.hasNext()) {
                CalendarSettings.scheduleNextEventReminder(context, iterator.next(), false);
            }
            Log.e("kkkkjjj", "invoke:.......notifyRunningEvents........ ");
            CalendarWriter writer = CalendarSettings.getCalendarWriter(context);
            // A second clock reading is taken, so the running-events window can be slightly later
            // than the one used for scheduling.
            long now = Clock.nowSeconds();
            // A window from now to now selects events that span the current second. The DAO
            // results are copied into a mutable list so the events from getEventsWithDefaults can
            // be appended.
            ArrayList events = (ArrayList) CollectionsKt.toMutableList(writer.eventsDao.getEventsBetween(now, now));
            events.addAll(CalendarWriter.getEventsWithDefaults(writer, now, now, 0L, 12));
            // Keeps only the events that have at least one reminder of type 0
            ArrayList runningEvents = new ArrayList<>();
            Iterator eventIterator = events.iterator();
            while (eventIterator.hasNext()) {
                Object event = eventIterator.next();
                // An event whose reminder list is empty is never kept.
                ArrayList<Reminder> reminders = (ArrayList) ((CalendarEvent) event).getReminders();
                boolean hasMatchingReminder = false;
                if (!reminders.isEmpty()) {
                    for (Reminder reminder : reminders) {
                        if (reminder.type == 0) {
                            hasMatchingReminder = true;
                            break;
                        }
                    }
                }
                if (hasMatchingReminder) {
                    runningEvents.add(event);
                }
            }
            for (CalendarEvent event : (ArrayList<CalendarEvent>) runningEvents) {
                CalendarSettings.notifyRunningEvent(context, event);
            }
            // The sync starts after all reminders and notifications have been issued, and
            // SettingsKeys.INSTANCE is passed as its callback.
            CalendarSettings.syncCalendars(context, SettingsKeys.INSTANCE);
            return Unit.INSTANCE;
        }
    }
}
