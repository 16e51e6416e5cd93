/*
 * Tests reminders end to end under Robolectric. Events carrying a reminder offset in minutes are
 * inserted into the app's store. Scheduling goes to AlarmManager, whose shadow lists the scheduled
 * alarms, and alarmFor finds an event's alarm by the "event_id" long extra in its PendingIntent.
 * The reminder receiver, the snooze screen and the boot receiver are then called directly, and
 * their effects are read from the alarm and notification shadows.
 */
package calendar.events;

import static core.BackgroundExecutorSettle.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.models.CalendarEvent;
import naveen.international.calendar.All_Act.Cal_Alarm_Act;
import naveen.international.calendar.receive.Cal_BootComple_Receiver;
import naveen.international.calendar.receive.Cal_Reminder_Receiver;

/** Reminders: the alarm, its notification, snoozing it, and re-arming at boot. */
@RunWith(RobolectricTestRunner.class)
public class EventRemindersTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Its shadow is the source of every scheduled alarm the tests inspect.
     */
    private final AlarmManager alarms = (AlarmManager) app.getSystemService(Application.ALARM_SERVICE);

    /**
     * One-hour event in epoch seconds. The tests read event.id after insertEvent, relying on the
     * insert to fill it in.
     */
    private CalendarEvent save(String title, long startTs, int reminderMinutes) {
        CalendarEvent event = new CalendarEvent();
        event.title = title;
        event.startTs = startTs;
        event.endTs = startTs + 3600;
        event.reminder1Minutes = reminderMinutes;
        CalendarSettings.getCalendarWriter(app).insertEvent(event);
        return event;
    }


    /**
     * The -1 default keeps an alarm without the extra from matching; when nothing matches, the
     * failure names the event by title.
     */
    private ScheduledAlarm alarmFor(CalendarEvent event) {
        for (ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            if (shadowOf(alarm.operation).getSavedIntent().getLongExtra("event_id", -1) == event.id) {
                return alarm;
            }
        }
        throw new AssertionError("no alarm for " + event.title);
    }

    @Test
    public void reminderAlarmFiresANotificationWithSnooze() {
        // Two hours ahead, so a 30-minute reminder still lies in the future.
        long start = System.currentTimeMillis() / 1000 + 7200;
        CalendarEvent event = save("Dentist", start, 30);
        CalendarSettings.scheduleNextEventReminder(app, event, false);

        ScheduledAlarm alarm = alarmFor(event);
        // 30 minutes = 1800 s before start, then converted to ms; with start S the trigger is (S -
        // 1800) * 1000.
        assertEquals((start - 1800) * 1000L, alarm.triggerAtTime);
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);

        // Passing the alarm's own saved intent to the receiver plays the alarm firing.
        new Cal_Reminder_Receiver().onReceive(app, shadowOf(alarm.operation).getSavedIntent());
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // Notifications are posted under the event id narrowed to int.
        Notification notification = shadowOf(manager).getNotification(event.id.intValue());
        assertEquals("Dentist", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Snooze", notification.actions[0].title.toString());
        Intent snooze = shadowOf(notification.actions[0].actionIntent).getSavedIntent();
        // The snooze action targets a service, matched here by its class name.
        assertEquals("naveen.international.calendar.service_background.Cal_Alarm_Ser", snooze.getComponent().getClassName());
        assertEquals(Cal_Alarm_Act.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void snoozeScreenStoresTheMinutesAndReArmsTheReminder() throws InterruptedException {
        CalendarEvent event = save("Call", System.currentTimeMillis() / 1000 + 600, 5);
        Intent open = new Intent(app, Cal_Alarm_Act.class).putExtra("event_id", event.id);
        // Built with the event id as its extra; setup is enough for the minutes picker dialog to
        // appear.
        Cal_Alarm_Act screen = Robolectric.buildActivity(Cal_Alarm_Act.class, open).setup().get();

        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView minutes = picker.getListView();
        assertEquals("10 minutes", minutes.getAdapter().getItem(1));
        // Captured in ms before the click; the alarm must land between before + 1,800,000 and the
        // time after settle + 1,800,000.
        long before = System.currentTimeMillis();
        // Item 3 of the list is expected to mean 30 minutes; item 1 reads "10 minutes".
        shadowOf(minutes).performItemClick(3);
        settle();

        assertEquals(30, CalendarSettings.getSettings(app).getSnoozeTime());
        long at = alarmFor(event).triggerAtTime;
        assertTrue(at >= before + 30 * 60000L && at <= System.currentTimeMillis() + 30 * 60000L);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void bootReArmsComingRemindersAndNotifiesRunningEvents() throws InterruptedException {
        long now = System.currentTimeMillis() / 1000;
        // Starts a day ahead with a 60-minute reminder, so its alarm belongs in the future.
        CalendarEvent later = save("Later", now + 86400, 60);
        // Started 10 minutes ago and ends 50 minutes from now, so it is running at boot.
        CalendarEvent running = save("Running", now - 600, 15);
        // Started and ended a day ago, so it should get neither an alarm nor a notification.
        save("Past", now - 86400, 10);

        new Cal_BootComple_Receiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        settle();

        List<ScheduledAlarm> all = shadowOf(alarms).getScheduledAlarms();
        // Only Later is re-armed; Running is notified instead, and Past is ignored.
        assertEquals(1, all.size());
        assertEquals((later.startTs - 3600) * 1000L, alarmFor(later).triggerAtTime);
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // Exactly one notification, Running's.
        assertEquals(1, shadowOf(manager).size());
        assertEquals("Running", shadowOf(manager).getNotification(running.id.intValue()).extras.getString(Notification.EXTRA_TITLE));
    }
}
