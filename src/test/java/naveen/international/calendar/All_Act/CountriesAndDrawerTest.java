/*
 * Tests the country picker and the home activity's drawer, permission and rating dialogs under
 * Robolectric. Results are read from default SharedPreferences keys ("country_value", "s_country",
 * "islogin"). Helpers build activities through setup, lay out the country RecyclerView by hand so
 * that its rows exist, and tell a row's checked state by its check image's visibility. Started
 * activities are taken from the shadow's queue one per call, so each click's intent is consumed
 * before the next is read.
 */
package naveen.international.calendar.All_Act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

import app.ui.RateAppDialog;
import calendar.events.CalendarSettings;
import naveen.international.calendar.R;

/** The country list and the home drawer and dialogs, as the app starts them. */
@RunWith(RobolectricTestRunner.class)
public class CountriesAndDrawerTest {
    private static final String READ = "android.permission.READ_CALENDAR", WRITE = "android.permission.WRITE_CALENDAR";
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    /**
     * setup runs create, start and resume, so the list and the toolbar menu exist.
     */
    private static Cal_All_Countrys_Act countries() {
        return Robolectric.buildActivity(Cal_All_Countrys_Act.class).setup().get();
    }

    /**
     * A RecyclerView attaches rows only during layout, so the list is measured and laid out at
     * 1000 × 1000 before a row is fetched. Only rows that fit that area can be reached.
     */
    private static View row(Cal_All_Countrys_Act screen, int i) {
        RecyclerView list = screen.findViewById(R.id.recyclerview_country);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        return list.getChildAt(i);
    }

    private static boolean checked(View row) {
        return row.findViewById(R.id.image_check).getVisibility() == View.VISIBLE;
    }

    /** Types the query and presses the keyboard's Search. */
    private static void search(Cal_All_Countrys_Act screen, String query) {
        // The text field inside the search action view; the IME search action then submits what
        // was typed.
        TextView text = screen.toolbar.getMenu().findItem(R.id.action_search).getActionView().findViewById(R.id.search_src_text);
        text.setText(query);
        text.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /**
     * Gives the class name for explicit intents, and "action data" for implicit ones. The chooser
     * and market intents can then be compared as strings; a missing URI prints as "null".
     */
    private static String started(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        return next.getComponent() != null ? next.getComponent().getClassName() : next.getAction() + " " + next.getData();
    }

    @Test
    public void savingAFoundCountryImportsItsHolidaysStoresTheChoiceAndOpensHome() throws Exception {
        Cal_All_Countrys_Act screen = countries();
        // The full list has 62 countries; "ind" narrows it to 2, with the wanted one first.
        assertEquals(62, screen.adapter.getItemCount());
        search(screen, "ind");
        assertEquals(2, screen.adapter.getItemCount());
        row(screen, 0).performClick();
        assertTrue(checked(row(screen, 0)));
        shadowOf(screen).clickMenuItem(R.id.save);
        Intent home = null;
        // The save finishes asynchronously. The test polls up to 500 times at 10 ms (about 5 s),
        // idling the main looper each time, until the home activity has been started.
        for (int i = 0; i < 500 && home == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            home = shadowOf(screen).getNextStartedActivity();
        }
        assertEquals(Cal_Home_Act.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("mselected", false) && screen.isFinishing());
        // The choice is stored as a JSON array of id, name and holiday file name.
        assertEquals("[{\"id\":20,\"name\":\"India\",\"file\":\"india1.ics\"}]", prefs.getString("country_value", ""));
        // The chosen country's holidays land in the app's store, found here by searching for one
        // of them.
        assertEquals(1, CalendarSettings.getCalendarWriter(screen).searchEvents("Gandhi Jayanti").size());
    }

    @Test
    public void aQueryWithTwoSpacesOnlyToasts() {
        Cal_All_Countrys_Act screen = countries();
        // Two consecutive spaces are rejected with a toast, and the list stays at all 62 rows.
        search(screen, "united  kingdom");
        assertEquals("Please enter valid name", ShadowToast.getTextOfLatestToast());
        assertEquals(62, screen.adapter.getItemCount());
    }

    @Test
    public void aSecondTapUnchecksAndSavingNoneOnlyToasts() {
        Cal_All_Countrys_Act screen = countries();
        row(screen, 2).performClick();
        assertTrue(checked(row(screen, 2)));
        // A second tap on the same row clears its check, leaving nothing selected to save.
        row(screen, 2).performClick();
        assertFalse(checked(row(screen, 2)));
        shadowOf(screen).clickMenuItem(R.id.save);
        assertEquals("Please select country..", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
        // A rejected save leaves the saved-selection flag unset.
        assertFalse(prefs.getBoolean("s_country", false));
    }

    @Test
    public void backIsBlockedUntilASelectionWasSavedAndTheSavedOneShowsChecked() {
        Cal_All_Countrys_Act first = countries();
        // With no saved selection, back does not finish the activity.
        first.onBackPressed();
        assertFalse(first.isFinishing());
        // commit writes synchronously, so the activity built next sees the saved selection.
        prefs.edit().putBoolean("s_country", true)
                .putString("country_value", "[{\"id\":1,\"name\":\"Argentina\",\"file\":\"argentina.ics\"}]").commit();
        Cal_All_Countrys_Act again = countries();
        // The stored selection shows as checked on row 1 only.
        assertTrue(checked(row(again, 1)) && !checked(row(again, 0)));
        again.onBackPressed();
        assertTrue(again.isFinishing());
    }

    @Test
    public void drawerItemsOpenTheirScreens() {
        // Set so the login drawer item is expected to open the login screen.
        prefs.edit().putBoolean("islogin", true).commit();
        Cal_Home_Act home = Robolectric.buildActivity(Cal_Home_Act.class).setup().get();
        // Parallel arrays: clicking items[i] must start targets[i]. Share gives a chooser with no
        // data, and rating gives a market view URI for the app's package.
        int[] items = {R.id.settings, R.id.addnewevent, R.id.addholiday, R.id.loginvisible, R.id.shareapp, R.id.rateus};
        String[] targets = {Cal_Setting_ActCal.class.getName(), Cal_new_Event_Act.class.getName(),
                Cal_All_Countrys_Act.class.getName(), Cal_Login_Act.class.getName(), Intent.ACTION_CHOOSER + " null",
                Intent.ACTION_VIEW + " market://details?id=" + home.getPackageName()};
        for (int i = 0; i < items.length; i++) {
            home.findViewById(items[i]).performClick();
            assertEquals(targets[i], started(home));
        }
        home.findViewById(R.id.gotodate).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
    }

    @Test
    public void theRateDialogComesOnTheSecondVisitWithCalendarPermission() {
        // Granted first. The test expects no rating dialog on the first home visit and one on the
        // second.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ, WRITE);
        Robolectric.buildActivity(Cal_Home_Act.class).setup();
        assertFalse(ShadowDialog.getLatestDialog() instanceof RateAppDialog);
        Robolectric.buildActivity(Cal_Home_Act.class).setup();
        assertTrue(ShadowDialog.getLatestDialog() instanceof RateAppDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.close).performClick();
        // Closing the rating dialog is expected to leave the latest wake lock released.
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    @Test
    public void deniedCalendarPermissionShowsTheDialogs() {
        Cal_Home_Act home = Robolectric.buildActivity(Cal_Home_Act.class).setup().get();
        // Request code 100 with both permissions denied and no rationale leads to the settings
        // dialog stored in permissionDialog.
        home.onRequestPermissionsResult(100, home.permissions, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        Dialog settings = ShadowDialog.getLatestDialog();
        assertTrue(settings == home.permissionDialog && settings.isShowing());
        settings.findViewById(R.id.ok).performClick();
        // OK opens the app's details page in system settings through a "package:" URI and marks a
        // request as pending.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS + " package:" + home.getPackageName(), started(home));
        assertTrue(home.pendingPermissionRequest);

        // Once a rationale should be shown, the same denial brings up an asking dialog instead.
        shadowOf(home.getPackageManager()).setShouldShowRequestPermissionRationale(READ, true);
        home.onRequestPermissionsResult(100, home.permissions, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The re-request is posted, so the looper is idled before the last request's code 100 is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(100, shadowOf(home).getLastRequestedPermission().requestCode);
    }
}
