/*
 * Exercises importing device calendars into the app's own event store under Robolectric. A
 * calendar content provider is registered for the calendar authority and seeded with one calendar
 * and one event a day ahead. Tests choose calendars through the settings activity, then read back
 * what the app stores over a seven-day window. Events added to the provider afterwards are
 * expected to appear only once a swipe refresh or a provider-changed broadcast has run. Every
 * action is followed by settle, so the background executor and main looper have finished before
 * anything is asserted.
 */
package calendar.events;

import static core.BackgroundExecutorSettle.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Calendars;
import android.provider.CalendarContract.Events;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.models.CalendarEvent;
import naveen.international.calendar.All_Act.Cal_Home_Act;
import naveen.international.calendar.All_Act.Cal_Setting_ActCal;
import stubs.calendarprovider.DeviceCalendarProvider;

/** Device-calendar sync against the provider stand-in: choosing, unchoosing, swipe refresh. */
@RunWith(RobolectricTestRunner.class)
public class CalendarSyncTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Epoch seconds, the unit the app's store and getEventsBetween use; the helper multiplies by
     * 1000 for the provider's millisecond columns.
     */
    private final long now = System.currentTimeMillis() / 1000;
    /**
     * Narrowed to int so it can go straight into choose's Integer varargs and getAccount.
     */
    private int calendarId;

    @Before
    public void setUp() {
        // Must run before the inserts below, or the resolver has no provider for the Calendars and
        // Events URIs.
        Robolectric.setupContentProvider(DeviceCalendarProvider.class, CalendarContract.AUTHORITY);
        // Granted before any activity is built, so the app's own calendar-permission checks pass
        // while it reads the provider.
        shadowOf(app).grantPermissions("android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR");
        ContentValues calendar = new ContentValues();
        calendar.put(Calendars.ACCOUNT_NAME, "me@example.com");
        calendar.put(Calendars.ACCOUNT_TYPE, "com.google");
        calendar.put(Calendars.CALENDAR_DISPLAY_NAME, "Work");
        calendar.put(Calendars.CALENDAR_COLOR, 0xff3366cc);
        // The provider answers the insert with a row URI whose last segment is the new calendar's
        // id.
        calendarId = (int) ContentUris.parseId(app.getContentResolver().insert(Calendars.CONTENT_URI, calendar));
        // One day ahead (86400 s), well inside the seven-day window that shownTitles reads.
        addDeviceEvent("Standup", now + 86400);
    }

    /**
     * Adds a 30-minute UTC event; startTs = now + 86400 gives DTSTART (now + 86400) * 1000 and
     * DTEND (now + 88200) * 1000.
     */
    private void addDeviceEvent(String title, long startTs) {
        ContentValues event = new ContentValues();
        event.put(Events.CALENDAR_ID, calendarId);
        event.put(Events.TITLE, title);
        event.put(Events.DTSTART, startTs * 1000L);
        event.put(Events.DTEND, (startTs + 1800) * 1000L);
        event.put(Events.EVENT_TIMEZONE, "UTC");
        app.getContentResolver().insert(Events.CONTENT_URI, event);
    }

    /**
     * Reads the app's store, not the provider, from now to now + 604800 s. The order is whatever
     * getEventsBetween returns, which the tests expect to be by start: Standup (1 day ahead)
     * before Review (2 days ahead).
     */
    private List<String> shownTitles() {
        List<String> titles = new ArrayList<>();
        for (CalendarEvent event : CalendarSettings.getCalendarWriter(app).getEventsBetween(now, now + 7 * 86400)) {
            titles.add(event.title);
        }
        return titles;
    }


    /**
     * setup drives create, start and resume before the choice is applied. The activity is returned
     * so a test can apply a second choice to it.
     */
    private Cal_Setting_ActCal choose(Integer... ids) throws InterruptedException {
        Cal_Setting_ActCal settings = Robolectric.buildActivity(Cal_Setting_ActCal.class).setup().get();
        settings.applyCalendarChoice(new ArrayList<>(Arrays.asList(ids)));
        settle();
        return settings;
    }

    @Test
    public void choosingACalendarImportsItsEventsAndUnchoosingDropsThem() throws InterruptedException {
        Cal_Setting_ActCal settings = choose(calendarId);
        assertEquals(Collections.singletonList("Standup"), shownTitles());
        // The stored account keeps the provider's display name as its title.
        assertEquals("Work", CalendarSettings.getCalendarWriter(app).getAccount(calendarId).title);

        // An empty choice unchooses every calendar; both the imported events and the account
        // record are expected to go.
        settings.applyCalendarChoice(new ArrayList<>());
        settle();
        assertEquals(Collections.emptyList(), shownTitles());
        assertNull(CalendarSettings.getCalendarWriter(app).getAccount(calendarId));
    }

    @Test
    public void swipeRefreshPullsANewDeviceEvent() throws InterruptedException {
        choose(calendarId);
        Cal_Home_Act home = Robolectric.buildActivity(Cal_Home_Act.class).setup().get();
        // Lets the home screen's startup work finish first, so the event added next is surely not
        // picked up by it.
        settle();
        addDeviceEvent("Review", now + 2 * 86400);
        // Adding to the provider alone changes nothing in the app's store.
        assertEquals(Collections.singletonList("Standup"), shownTitles());

        // The inner listener is instantiated on the activity and called directly, standing for a
        // pull-to-refresh gesture.
        home.new SwipeRefreshListener().onRefresh();
        settle();
        assertEquals(Arrays.asList("Standup", "Review"), shownTitles());
    }

    @Test
    public void providerChangedBroadcastImportsANewDeviceEvent() throws InterruptedException {
        choose(calendarId);
        addDeviceEvent("Review", now + 2 * 86400);
        // The same action and data URI the system uses to announce a change in calendar data.
        Intent changed = new Intent(Intent.ACTION_PROVIDER_CHANGED, CalendarContract.CONTENT_URI);
        // Robolectric registers manifest receivers by action alone: name the one the manifest's data filter takes.
        app.sendBroadcast(changed.setClassName(app, app.getPackageManager().queryBroadcastReceivers(changed, 0).get(0).activityInfo.name));
        settle();
        assertEquals(Arrays.asList("Standup", "Review"), shownTitles());
    }
}
