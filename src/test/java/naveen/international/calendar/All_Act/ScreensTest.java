/*
 * Robolectric tests that drive the calendar screens through their own views, clicking and typing
 * as a user would, and check the results in the calendar writer's events for a day, the shared
 * default preferences, and the shadows of AlarmManager, dialogs and toasts. One path covers the
 * event editor: save with a reminder, reopen by id and delete, plus refusal of a blank title.
 * Others cover the settings switches that the editor's pickers read, the event-type list's add and
 * edit dialogs, the account screen's logout, and the meeting flow of sign-in, time zone pick, save
 * and list.
 */
package naveen.international.calendar.All_Act;

import static core.BackgroundExecutorSettle.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.format.DateFormat;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

import app.models.CalendarEvent;
import app.text.DayCodeStore;
import calendar.events.CalendarSettings;
import eb.EventTypeAdapter;
import eb.MeetingAdapter;
import fb.AccountDialog;
import mb.CalendarAccount;
import model.CountryItem;
import naveen.international.calendar.Calender_Database.Cal_EventsDatabase;
import naveen.international.calendar.R;

import org.joda.time.LocalDate;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /** A day ten days ahead: reminders are armed for the coming year. */
    private static final String DAY = DayCodeStore.INSTANCE.getDayCode(System.currentTimeMillis() / 1000L + 10 * 86400L);
    /**
     * Application context, used for system services and for the calendar writer that eventsOn
     * queries.
     */
    private Context ctx;
    /**
     * Default preferences, where the login tests seed and read "islogin", the name fields, "email"
     * and "country_value".
     */
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        // Statics survive between Robolectric tests in one JVM, so the static database instance
        // field is cleared before each test.
        Cal_EventsDatabase.instance = null;
        ctx = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
    }


    /** The editor as the hub opens it for a day (home's add button). */
    private Cal_new_Event_Act openEditorOn(String day) {
        // A throwaway host activity, needed only because openEventEditor starts the editor from an
        // activity; its shadow records the started intent.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CalendarSettings.openEventEditor(host, day, true);
        // Building the editor from the recorded intent gives it exactly the extras the hub puts on
        // it; setup() runs create, start and resume.
        return Robolectric.buildActivity(Cal_new_Event_Act.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    /**
     * Events whose times fall between DayCodeStore's start and end timestamps for the day;
     * timestamps are seconds, as DAY is built from currentTimeMillis() / 1000.
     */
    private List<CalendarEvent> eventsOn(String day) {
        return CalendarSettings.getCalendarWriter(ctx).getEventsBetween(
                DayCodeStore.INSTANCE.getDayStartTs(day), DayCodeStore.INSTANCE.getDayEndTs(day));
    }

    @Test
    public void eventSavedFromEditorShowsInItsDayWithReminderAndIsDeleted() {
        Cal_new_Event_Act editor = openEditorOn(DAY);
        ((EditText) editor.findViewById(R.id.event_title)).setText("Dentist");
        ((EditText) editor.findViewById(R.id.event_reminder)).setText("15");
        // Save succeeds only if the editor then finishes, which the next assert checks.
        editor.findViewById(R.id.event_save).performClick();
        assertTrue(editor.isFinishing());

        List<CalendarEvent> day = eventsOn(DAY);
        // Exactly one event on the day shows the save stored a single row.
        assertEquals(1, day.size());
        CalendarEvent saved = day.get(0);
        assertEquals("Dentist", saved.title);
        // The stored start must map back to the same day code the editor was opened on.
        assertEquals(DAY, DayCodeStore.INSTANCE.getDayCode(saved.startTs));
        AlarmManager alarms = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
        // startTs is in seconds and the reminder is 15 minutes, so the alarm fires 900 s earlier,
        // in milliseconds: a startTs of 1,000,000 gives (1,000,000 − 900) × 1000 = 999,100,000.
        assertEquals((saved.startTs - 15 * 60) * 1000L, shadowOf(alarms).getNextScheduledAlarm().triggerAtTime);

        // Reopening by the "event_id" extra must load the stored title and reminder back into the
        // fields.
        Intent open = new Intent(ctx, Cal_new_Event_Act.class).putExtra("event_id", saved.id);
        Cal_new_Event_Act again = Robolectric.buildActivity(Cal_new_Event_Act.class, open).setup().get();
        assertEquals("Dentist", ((EditText) again.findViewById(R.id.event_title)).getText().toString());
        assertEquals("15", ((EditText) again.findViewById(R.id.event_reminder)).getText().toString());
        // Delete from the reopened editor leaves the day empty.
        again.findViewById(R.id.event_delete).performClick();
        assertTrue(eventsOn(DAY).isEmpty());
    }

    @Test
    public void emptyTitleIsRefused() {
        // A title of only spaces counts as empty.
        Cal_new_Event_Act editor = openEditorOn(DAY);
        ((EditText) editor.findViewById(R.id.event_title)).setText("   ");
        editor.findViewById(R.id.event_save).performClick();
        // The refusal is the title_empty string as a toast; the editor stays open and nothing is
        // stored.
        assertEquals(editor.getString(R.string.title_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
        assertTrue(eventsOn(DAY).isEmpty());
    }

    @Test
    public void clockAndWeekStartChangedInSettingsAreUsedByThePickers() {
        Cal_Setting_ActCal settings = Robolectric.buildActivity(Cal_Setting_ActCal.class).setup().get();
        CompoundButton clock = settings.findViewById(R.id.settings_24_hour);
        CompoundButton sunday = settings.findViewById(R.id.settings_sunday_first);
        // Expected values are the inverse of each switch's current state, so the test holds
        // whatever the defaults are; performClick toggles a CompoundButton.
        boolean use24 = !clock.isChecked();
        boolean sundayFirst = !sunday.isChecked();
        clock.performClick();
        sunday.performClick();

        Cal_new_Event_Act editor = openEditorOn(DAY);
        editor.findViewById(R.id.event_start_time).performClick();
        assertEquals(use24, shadowOf((TimePickerDialog) ShadowDialog.getLatestDialog()).getIs24HourView());
        editor.findViewById(R.id.event_start_date).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // java.util.Calendar numbering: 1 is SUNDAY and 2 is MONDAY.
        assertEquals(sundayFirst ? 1 : 2, date.getDatePicker().getFirstDayOfWeek());
    }

    /**
     * Casts Robolectric's latest dialog to the androidx AlertDialog; any other dialog type throws
     * ClassCastException.
     */
    private static AlertDialog latestAlert() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void eventTypeIsAddedThenEdited() throws Exception {
        Cal_EventTyp_ActivityCal types = Robolectric.buildActivity(Cal_EventTyp_ActivityCal.class).setup().get();
        // The add menu item opens a dialog with a title field; the positive button saves it.
        shadowOf(types).clickMenuItem(R.id.add_event_type);
        ((EditText) latestAlert().findViewById(R.id.type_title)).setText("Work");
        latestAlert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();

        RecyclerView list = types.findViewById(R.id.recycler_event_list);
        EventTypeAdapter adapter = (EventTypeAdapter) list.getAdapter();
        // Stays −1 if no "Work" row exists, and then get(row) throws; with duplicates the last
        // match wins.
        int row = -1;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.eventTypes.get(i).title.equals("Work")) row = i;
        }
        // The row's holder is created and bound by hand rather than through a layout pass, so its
        // itemView has a click listener to press.
        EventTypeAdapter.TypeHolder holder = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(holder, row);
        // The id is taken before editing so the test can prove the edit updated this row rather
        // than adding a new one.
        long id = adapter.eventTypes.get(row).id;
        holder.itemView.performClick();
        AlertDialog edit = latestAlert();
        assertEquals("Work", ((EditText) edit.findViewById(R.id.type_title)).getText().toString());
        ((EditText) edit.findViewById(R.id.type_title)).setText("Office");
        ((android.view.ViewGroup) edit.findViewById(R.id.type_colors)).getChildAt(2).performClick();
        // The colour clicked is the third swatch; the check below expects swatch order to match
        // AccountDialog.COLORS, so index 2 on both sides.
        edit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();

        CalendarAccount stored = null;
        for (CalendarAccount type : ((EventTypeAdapter) list.getAdapter()).eventTypes) {
            // No "Work" may remain: a rename, not a copy.
            assertFalse(type.title.equals("Work"));
            if (type.title.equals("Office")) stored = type;
        }
        // stored is null, and this line throws, if no row is titled "Office".
        assertEquals(id, (long) stored.id);
        assertEquals(AccountDialog.COLORS[2], stored.color);
    }

    @Test
    public void logoutClearsTheStoredProfile() {
        // One country, serialized with Gson into "country_value", which the account screen lists.
        ArrayList<CountryItem> countries = new ArrayList<>(Arrays.asList(new CountryItem(7, "India", "india1.ics")));
        // pic_url holds the literal text "null".
        prefs.edit().putBoolean("islogin", true).putString("f_name", "Ann").putString("l_name", "Lee")
                .putString("email", "ann@example.com").putString("pic_url", "null")
                .putString("country_value", new Gson().toJson(countries)).commit();
        Cal_Login_Act login = Robolectric.buildActivity(Cal_Login_Act.class).setup().get();
        // First and last name are shown joined by one space.
        assertEquals("Ann Lee", login.firstnameview.getText().toString());
        assertEquals(1, login.recyclerview.getAdapter().getItemCount());

        login.logoutbtn.performClick();
        // Runs work the logout click posted to the main looper before the preferences are read.
        shadowOf(Looper.getMainLooper()).idle();
        // The default is true, so false proves logout wrote the key.
        assertFalse(prefs.getBoolean("islogin", true));
        // Logout leaves the keys as empty strings; it does not remove them, or null would be
        // returned.
        assertEquals("", prefs.getString("f_name", null));
        assertEquals("", prefs.getString("email", null));
        assertTrue(login.isFinishing());
    }

    @Test
    public void accountDetailsOpenWithNoCountriesSaved() {
        Cal_Login_Act login = Robolectric.buildActivity(Cal_Login_Act.class).setup().get();
        // With no "country_value" stored, the screen still opens and lists nothing.
        assertEquals(0, login.recyclerview.getAdapter().getItemCount());
    }

    @Test
    public void signInStoresTheDeviceAccountAndListsAMeetingWithItsTimeZone() throws Exception {
        // A device account of type "com.google" for the Play services sign-in to find.
        shadowOf(AccountManager.get(ctx)).addAccount(new Account("ann@example.com", "com.google"));
        ActivityController<Cal_Meeting_drawer_Act> controller = Robolectric.buildActivity(Cal_Meeting_drawer_Act.class).setup();
        Cal_Meeting_drawer_Act meetings = controller.get();
        meetings.loginCard.performClick();
        ShadowActivity.IntentForResult signIn = shadowOf(meetings).getNextStartedActivityForResult();
        // The sign-in hub only needs create() to set its result, which is then handed back to the
        // drawer as if it had returned.
        SignInHubActivity hub = Robolectric.buildActivity(SignInHubActivity.class, signIn.intent).create().get();
        shadowOf(meetings).receiveResult(signIn.intent, shadowOf(hub).getResultCode(), shadowOf(hub).getResultIntent());
        // Sign-in marks the app logged in and stores the device account's email.
        assertTrue(prefs.getBoolean("islogin", false));
        assertEquals("ann@example.com", prefs.getString("email", null));

        meetings.addMeetingView.performClick();
        Cal_Meet_Details_Act details = Robolectric.buildActivity(Cal_Meet_Details_Act.class,
                shadowOf(meetings).getNextStartedActivity()).setup().get();
        ((EditText) details.findViewById(R.id.meeting_title)).setText("Standup");
        details.findViewById(R.id.meeting_time_zone).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(details).getNextStartedActivityForResult();
        // The picker is opened with the device's default zone as "current_time_zone".
        assertEquals(TimeZone.getDefault().getID(), pick.intent.getStringExtra("current_time_zone"));
        Cal_TimeZone_Act zones = Robolectric.buildActivity(Cal_TimeZone_Act.class, pick.intent).setup().get();
        ListView zoneList = zones.findViewById(R.id.time_zone_list);
        // The row position comes from TimeZone.getAvailableIDs(), so the picker's list must follow
        // that array's order for the click to land on Asia/Tokyo.
        zoneList.performItemClick(null, Arrays.asList(TimeZone.getAvailableIDs()).indexOf("Asia/Tokyo"), 0);
        shadowOf(details).receiveResult(pick.intent, shadowOf(zones).getResultCode(), shadowOf(zones).getResultIntent());
        details.findViewById(R.id.meeting_save).performClick();

        // Pausing and resuming the drawer runs its resume path again, which must pick up the
        // meeting just saved; settle() is called before the list is read.
        controller.pause().resume();
        settle();
        assertEquals(1, meetings.meetings.size());
        CalendarEvent meeting = meetings.meetings.get(0);
        assertEquals("Asia/Tokyo", meeting.timeZone);
        // A saved meeting carries "(meeting)" in its source text.
        assertTrue(meeting.source.contains("(meeting)"));
        MeetingAdapter adapter = (MeetingAdapter) meetings.meetingRecyclerView.getAdapter();
        MeetingAdapter.MeetingHolder row = adapter.onCreateViewHolder(meetings.meetingRecyclerView, 0);
        adapter.onBindViewHolder(row, 0);
        assertEquals("Standup", ((TextView) row.itemView.findViewById(R.id.meeting_item_title)).getText().toString());
        // A meeting's time line names its zone ID.
        assertTrue(((TextView) row.itemView.findViewById(R.id.meeting_item_time)).getText().toString().contains("Asia/Tokyo"));

        prefs.edit().putBoolean("islogin", false).commit(); // the account stays cached: the card signs in again
        meetings.loginCard.performClick();
        // With the flag cleared, the card starts the sign-in activity again, with request code
        // 123.
        assertEquals(123, shadowOf(meetings).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void anAllDayMeetingInAZoneWestOfTheDevicesIsListedOnItsOwnDate() throws Exception {
        // Stores "islogin" true, the state sign-in leaves, without running sign-in.
        prefs.edit().putBoolean("islogin", true).commit();
        LocalDate day = LocalDate.now().plusDays(30);
        Cal_Meet_Details_Act details = Robolectric.buildActivity(Cal_Meet_Details_Act.class).setup().get();
        ((EditText) details.findViewById(R.id.meeting_title)).setText("Offsite");
        // Delivers what the zone picker would return. Honolulu is UTC−10, west of most device
        // zones.
        details.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("time_zone", "Pacific/Honolulu"));
        ((CompoundButton) details.findViewById(R.id.meeting_all_day)).setChecked(true);
        // DatePicker months are 0-based and Joda's are 1-based: for March, getMonthOfYear() is 3
        // and 2 is passed.
        details.startDateSetListener.onDateSet(null, day.getYear(), day.getMonthOfYear() - 1, day.getDayOfMonth());
        details.findViewById(R.id.meeting_save).performClick();

        Cal_Meeting_drawer_Act meetings = Robolectric.buildActivity(Cal_Meeting_drawer_Act.class).setup().get();
        settle();
        MeetingAdapter adapter = (MeetingAdapter) meetings.meetingRecyclerView.getAdapter();
        MeetingAdapter.MeetingHolder row = adapter.onCreateViewHolder(meetings.meetingRecyclerView, 0);
        adapter.onBindViewHolder(row, 0);
        // An all-day meeting's time line must be just the chosen date in medium format, not
        // shifted a day by the zone offset.
        assertEquals(DateFormat.getMediumDateFormat(ctx).format(day.toDate()),
                ((TextView) row.itemView.findViewById(R.id.meeting_item_time)).getText().toString());
    }
}
