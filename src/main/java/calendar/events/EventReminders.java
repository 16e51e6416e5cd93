/*
 * Schedules and shows event reminders. scheduleNextEventReminder collects the notification
 * reminders and hands their offsets, together with the event's occurrences in the coming year, to
 * RunningEventNotifier. scheduleEventIn arms one exact, idle-allowed wake-up alarm whose broadcast
 * carries the event id and start. notifyRunningEvent posts a high-importance notification. The
 * alarm, the notification and the snooze cancel all use the event id as request code or
 * notification id, so each event has at most one of each.
 */
package calendar.events;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.AlarmManagerCompat;
import androidx.core.app.NotificationCompat;

import org.joda.time.format.DateTimeFormat;

import java.util.ArrayList;
import java.util.Collections;

import app.events.CalendarWriter;
import app.models.CalendarEvent;
import app.models.Reminder;
import app.text.Clock;
import naveen.international.calendar.All_Act.Cal_Alarm_Act;
import naveen.international.calendar.R;
import naveen.international.calendar.receive.Cal_Reminder_Receiver;
import naveen.international.calendar.service_background.Cal_Alarm_Ser;
import utils.ToastUtils;

/**
 * Event reminders: an exact alarm at the reminder time reaches Cal_Reminder_Receiver, which posts the
 * event's notification (tap: the snooze picker Cal_Alarm_Act; action "Snooze": Cal_Alarm_Ser).
 */
public final class EventReminders {
    private static final String CHANNEL_ID = "reminders";

    private EventReminders() {
    }

    /**
     * Arms the alarm of the event's next occurrence (within a year) at the earliest of its notification
     * reminders still ahead; with none, a toast when showToasts.
     */
    public static void scheduleNextEventReminder(Context context, CalendarEvent event, boolean showToasts) {
        ArrayList<Integer> offsets = new ArrayList<>();
        for (Reminder reminder : event.getReminders()) {
            if (reminder.type == Reminder.TYPE_NOTIFICATION) {
                // Minutes become seconds, to match the second-based timestamps.
                offsets.add(reminder.minutes * 60);
            }
        }
        if (offsets.isEmpty()) {
            if (showToasts) {
                ToastUtils.showToast(context, R.string.saving, 0);
            }
            return;
        }
        // Sorted largest first; for example, offsets 60 and 900 become 900, 60.
        Collections.sort(offsets, Collections.reverseOrder());
        long now = Clock.nowSeconds();
        new RunningEventNotifier(context, offsets, now, showToasts).invoke(CalendarWriter.expandOccurrences(event, now, now + CalendarWriter.YEAR));
    }

    /** An exact alarm at notifTs (epoch ms) for the event; a time already past arms nothing. */
    public static void scheduleEventIn(Context context, long notifTs, CalendarEvent event, boolean showToasts) {
        // notifTs is in milliseconds, unlike the event's seconds, so it is compared against
        // currentTimeMillis.
        if (notifTs < System.currentTimeMillis()) {
            if (showToasts) {
                ToastUtils.showToast(context, R.string.saving, 0);
            }
            return;
        }
        if (showToasts) {
            ToastUtils.showToast(context, R.string.reminder_scheduled, 0);
        }
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Exact and allowed while idle, so the alarm fires on time even in Doze; the compat call
        // covers older platforms.
        AlarmManagerCompat.setExactAndAllowWhileIdle(alarmManager, AlarmManager.RTC_WAKEUP, notifTs, alarmIntent(context, event));
    }

    private static PendingIntent alarmIntent(Context context, CalendarEvent event) {
        Intent intent = new Intent(context, Cal_Reminder_Receiver.class);
        intent.putExtra("event_id", event.id);
        intent.putExtra("event_occurrence_ts", event.startTs);
        // The event id is used as the request code and FLAG_UPDATE_CURRENT is set, so arming the
        // same event again replaces its pending intent instead of adding a second alarm.
        // FLAG_IMMUTABLE is required on Android 12 and later.
        return PendingIntent.getBroadcast(context, event.id.intValue(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /** Snooze: the event's alarm again in minutes, its notification removed. A null event is ignored. */
    public static void rescheduleReminder(Context context, CalendarEvent event, int minutes) {
        if (event == null) {
            return;
        }
        // 60000L makes the product a long, so a large minute count cannot overflow int. No toast
        // is shown for a snooze.
        scheduleEventIn(context.getApplicationContext(), System.currentTimeMillis() + minutes * 60000L, event, false);
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(event.id.intValue());
    }

    /** Posts the event's notification: title, its time, and a snooze action. */
    public static void notifyRunningEvent(Context context, CalendarEvent event) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Notification channels exist only on Android 8 and later. Creating an existing
            // channel again does not fail, so this runs before every post.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, context.getString(R.string.reminders), NotificationManager.IMPORTANCE_HIGH));
        }
        int id = event.id.intValue();
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        // The activity is started from a non-activity context, hence FLAG_ACTIVITY_NEW_TASK.
        Intent picker = new Intent(context, Cal_Alarm_Act.class).putExtra("event_id", event.id).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Intent snooze = new Intent(context, Cal_Alarm_Ser.class).putExtra("event_id", event.id);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_reminder)
                .setContentTitle(event.title)
                .setContentText(timeText(context, event))
                .setContentIntent(PendingIntent.getActivity(context, id, picker, flags))
                .addAction(0, context.getString(R.string.snooze), PendingIntent.getService(context, id, snooze, flags))
                .setAutoCancel(true);
        // Posted under the same id that rescheduleReminder cancels, so a repeat replaces the
        // earlier notification instead of stacking.
        manager.notify(id, builder.build());
    }

    private static String timeText(Context context, CalendarEvent event) {
        if (event.isAllDay()) {
            // All-day events show only their date. Timed events show "start – end" in 24-hour or
            // 12-hour form, depending on settings. Seconds are scaled to milliseconds for Joda.
            return DateTimeFormat.mediumDate().print(event.startTs * 1000L);
        }
        String pattern = CalendarSettings.getSettings(context).use24HourFormat() ? "HH:mm" : "h:mm a";
        return DateTimeFormat.forPattern(pattern).print(event.startTs * 1000L) + " – " + DateTimeFormat.forPattern(pattern).print(event.endTs * 1000L);
    }
}
