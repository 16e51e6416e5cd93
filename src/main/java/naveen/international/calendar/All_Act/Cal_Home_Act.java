/*
 * Runs the calendar's main screen, which shows one event fragment picked from the stored view
 * type, with a navigation drawer, a toolbar search, and banner and exit ads around it. onCreate
 * sets up dialogs, ads, permissions, stored preferences and drawer handlers, then tries a view
 * intent and an open intent before falling back to today's fragment through loadFragment. Typed
 * search text goes to onSearchQueryChanged, runs as a background search, and comes back through
 * SearchResultsCallback, which drops results for an outdated query. Sync completion and
 * data-change callbacks reload the last entry of fragmentStack on the UI thread, so that list must
 * hold a fragment by then.
 */
package naveen.international.calendar.All_Act;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.simplemobiletools.commons.views.MyRecyclerView;
import com.yandex.metrica.YandexMetrica;

import adapters.SearchResultsAdapter;
import ads.BannerAdManager;
import ads.InterstitialAdManager;
import calendar.events.CalendarSettings;
import calendar.events.ExportResultHandler;
import calendar.events.TempFileFactory;
import checks.NumberChecks;
import kotlin.collections.CollectionsKt;
import core.AppPrefs;
import core.BackgroundExecutor;
import dialogs.ViewTypeDialog;
import androidx.core.content.ContextCompat;
import app.events.CalendarWriter;
import events.EventSettings;
import app.events.ExportType;
import events.PreloadEventsTask;
import events.SearchEventsTask;
import files.FileImporter;
import fragments.DailyFragment;
import fragments.DayMonthFragment;
import fragments.EventFragment;
import fragments.EventListFragment;
import fragments.MonthlyFragment;
import fragments.WeeklyFragment;
import fragments.YearlyFragment;
import app.util.function.BiResultCallback;
import app.util.function.ResultCallback;
import app.util.function.ResultSupplier;
import app.calendar.handlers.AppSettingsClick;
import app.calendar.handlers.DismissDialogClick;
import db.AnalyticsLogger;
import app.calendar.handlers.ExitAppClick;
import app.calendar.handlers.HolidayImportCallback;
import app.calendar.handlers.HomeDrawerToggle;
import app.calendar.handlers.LocationPermissionClick;
import handlers.RateNowClick;
import app.calendar.handlers.SearchExpandListener;
import app.calendar.handlers.SearchListenerStub;
import app.calendar.handlers.TransactionRunner;
import app.ui.BitmapUtils;
import app.ui.RateAppDialog;
import kotlin.jvm.internal.Lambda;
import listeners.OnDataChangedListener;
import app.models.CalendarEvent;
import model.EventItem;
import options.ViewTypeItem;
import androidx.core.app.ActivityCompat;
import kotlin.text.StringsKt;
import app.text.Clock;
import app.text.DayCodeStore;
import kotlin.Unit;
import utils.AppLauncherUtils;
import utils.StartupRunnable;
import utils.StoragePaths;
import utils.ToastUtils;
import utils.ViewUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.TimeZone;

import naveen.international.calendar.Ads.Cal_App_Open_Ads;
import naveen.international.calendar.Ads.Cal_MainApplication;
import naveen.international.calendar.All_listeners.Cal_update_Listener;
import naveen.international.calendar.Calender_Database.Cal_EventsDatabase;
import naveen.international.calendar.MonthView.Cal_TextView;
import naveen.international.calendar.R;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * Receives data-change notices through OnDataChangedListener. Nearly every member that acts on the
 * visible calendar reads CollectionsKt.last(fragmentStack), which throws NoSuchElementException on
 * an empty list, so a fragment must be loaded before those paths run.
 */
public final class Cal_Home_Act
        extends TransactionRunner
        implements OnDataChangedListener {

    /**
     * Theme index captured by loadSettings. onResume compares it with the current index and
     * reloads the current day when they differ.
     */
    public int themeIndex;

    /**
     * Snapshot taken by loadSettings. A different live value in onResume triggers
     * refreshCurrentDay.
     */
    public boolean showSecondaryEvents;

    /**
     * Snapshot taken by loadSettings. onResume compares it only while the stored view type is 4,
     * where a change reloads the day.
     */
    public boolean showLunarDates;

    /**
     * Starts true and is overwritten by the first loadSettings call. onResume reloads the day when
     * the live setting no longer matches.
     */
    public boolean showHolidays = true;

    /**
     * Day code current at the last loadSettings call. If onResume finds a different current day
     * code, it reloads the day, so the fragment follows a change of day while the screen was away.
     */
    public String currentDayCode = "";

    /**
     * While false, SearchQueryListener drops typed text, and onCreateOptionsMenu lets go-to-today
     * show. onResume rebuilds the menu only while this is false.
     */
    public boolean searchActive;

    /**
     * Background colour snapshot from loadSettings, compared in onResume to decide on a reload.
     */
    public int backgroundColor;

    /**
     * Text colour snapshot from loadSettings, compared in onResume to decide on a reload.
     */
    public int textColor;

    /**
     * Snapshot compared in onResume only while the view type is 4, because only that branch checks
     * it.
     */
    public boolean showWeekNumbers;

    /**
     * Whether go-to-today should show. onCreateOptionsMenu recomputes it from the last fragment,
     * so a value set just before invalidateOptionsMenu is replaced when the menu is rebuilt.
     */
    public boolean menuVisible;

    /**
     * Latest query text. SearchResultsCallback discards any result whose searched text differs
     * from it, and onDataChanged reruns it.
     */
    public String searchQuery = "";

    /**
     * True only for a swipe-started refresh. RefreshAction shows the completion toast only when it
     * is set, so the automatic refresh in onCreate stays silent.
     */
    public boolean manualRefresh;

    /**
     * Fragments currently added to the frame. loadFragment removes all of them and leaves exactly
     * one, and the back, menu and refresh paths read its last element.
     */
    public ArrayList<EventFragment> fragmentStack =
            new ArrayList<>();

    /**
     * Event type ids chosen by exportEvents before the document picker opens. onActivityResult
     * reads them after the picker returns under request code 2.
     */
    public ArrayList<Long> selectedEventIds = new ArrayList<>();

    /**
     * Null until the options menu is first created. setMenuVisible treats null as a reason to
     * invalidate the menu.
     */
    public MenuItem goToTodayMenuItem;

    /**
     * The search action item. onCreateOptionsMenu takes the SearchView from it and installs the
     * expand listener on it.
     */
    public MenuItem searchMenuItem;

    /**
     * Lazily created map from view id to view, filled by findCachedView. Its keys are autoboxed
     * Integers.
     */
    public HashMap viewCache;

    /**
     * Static, so it is shared by every instance of the activity. Each menu rebuild in
     * onCreateOptionsMenu replaces it.
     */
    public static SearchView searchView;

    public String logTag = "MainActivity";

    /**
     * Static text field inside the SearchView. It is replaced on each menu rebuild and recoloured
     * to black text and hint.
     */
    public static EditText searchEditText;

    public DrawerLayout drawerLayout;

    public RelativeLayout rateUsLayout;

    public TextView emailView;

    public RelativeLayout privacyPolicyLayout;

    public RelativeLayout shareAppLayout;

    public RelativeLayout addEventLayout;

    public RelativeLayout gotoDateLayout;

    public RelativeLayout addHolidayLayout;

    public RelativeLayout settingsLayout;

    public Toolbar toolbar;

    public LinearLayout notLoginLayout;

    public LinearLayout loginLayout;

    public ImageView profileImage;

    public TextView firstNameView;

    /**
     * Count stored by the last incrementHomeCounter call. onCreate shows the rate dialog when it
     * equals 2.
     */
    public static int homeVisitCount;

    /**
     * Activity-scoped preferences holding counterHome, kept together with their editor after each
     * increment.
     */
    public static SharedPreferences homePrefs;

    public static SharedPreferences.Editor homePrefsEditor;

    /**
     * One-shot flag read by onResume. It is cleared first, then permissions are either requested
     * again under code 100 or the holiday import starts.
     */
    public boolean pendingPermissionRequest;

    /**
     * Divider shown and hidden together with gotoDateLayout. Both are hidden for view type 3 and
     * shown for every other type.
     */
    public View gotoDateView;

    public FirebaseAnalytics analytics;

    public LinearLayout bannerLayout;
    public TextView bannerTextView;
    /**
     * Limits the banner fallback to a single attempt for each activity instance, so a failing
     * fallback unit does not loop.
     */
    public boolean bannerAdRetried = false;

    /**
     * Container inside the exit dialog. onResume attaches a banner to it and loads the primary
     * unit into it.
     */
    public LinearLayout adLayout;
    /**
     * Non-cancelable spinner shown while the exit interstitial loads. Each call to
     * showExitInterstitial creates a new one.
     */
    public Dialog interstitialLoadingDialog;
    /**
     * Built once in onCreate and reused. The back flow shows it either directly or after the
     * interstitial closes or fails.
     */
    public Dialog exitDialog;

    /**
     * Calendar read and write pair, in this order. hasPermissions checks it, it is requested under
     * code 100, and onRequestPermissionsResult reads both result slots by index.
     */
    public String[] permissions = {
            "android.permission.READ_CALENDAR",
            "android.permission.WRITE_CALENDAR"
    };
    /**
     * Whether event types should be offered. EventCountCallback updates it after each onResume
     * load.
     */
    public boolean showEventTypes;

    public Dialog permissionDialog;

    /**
     * Acts only on an ACTION_VIEW intent that carries data. A calendar /events path opens the
     * matching event, a /time path or a DETAIL_VIEW extra opens the daily view, and any other
     * authority is imported as a file. With a /time path, the last segment is read as
     * milliseconds: "/time/86400000" becomes 86400 seconds, is turned into a day code, and is
     * loaded with view type 5.
     */
    public final void checkIsViewIntent() {
        Log.e("kkkkkkk", "checkIsViewIntent: ..................");
        Intent intent = getIntent();
        String authorityHost = null;
        if (Objects.equals(intent != null ? intent.getAction() : null, "android.intent.action.VIEW")) {
            Intent intent2 = getIntent();
            if (intent2.getData() != null) {
                Intent intent3 = getIntent();
                Uri data = intent3.getData();
                String authority;
                // An authority of exactly com.android.calendar goes straight to path handling. Any
                // other authority is reduced to its part after a user-id prefix and "@". If that
                // still is not com.android.calendar, the data is treated as a file to import.
                if (data == null || (authority = data.getAuthority()) == null
                        || !authority.equals("com.android.calendar")) {
                    if (data != null) {
                        String fullAuthority = data.getAuthority();
                        if (fullAuthority != null) {
                            // substringAfter returns the whole authority when it has no "@", so a
                            // plain foreign authority stays as it is and fails the comparison
                            // below.
                            authorityHost = StringsKt.substringAfter(fullAuthority, "@", fullAuthority);
                        }
                    }
                    if (!Objects.equals(authorityHost, "com.android.calendar")) {
                        // data is known to be non-null here, because the enclosing check required
                        // getData() to be non-null.
                        importFromUri(data);
                        return;
                    }
                }
                String path = data.getPath();
                if (StringsKt.startsWith(path, "/events", false)) {
                    // The event lookup queries the database, so it runs on the background executor
                    // instead of the UI thread.
                    BackgroundExecutor.execute(new OpenEventFromUriAction(data));
                    return;
                }
                String path2 = data.getPath();
                // Paths other than /time only continue when the DETAIL_VIEW extra is true.
                // Otherwise the method returns without loading, which leaves onCreate to load
                // today.
                if (!StringsKt.startsWith(path2, "/time", false)) {
                    Intent intent4 = getIntent();
                    if (intent4 == null) {
                        return;
                    }
                    Bundle extras = intent4.getExtras();
                    if (extras == null || !extras.getBoolean("DETAIL_VIEW", false)) {
                        return;
                    }
                }
                List<String> pathSegments = data.getPathSegments();
                String lastPathSegment = CollectionsKt.last(pathSegments);
                // A non-numeric last segment loads nothing, and the method ends quietly.
                if (NumberChecks.isNumeric(lastPathSegment)) {
                    long parseLong = Long.parseLong(lastPathSegment);
                    // The segment holds milliseconds, and the day code takes seconds. For example,
                    // 5000 becomes 5.
                    String dayCodeFromSeconds = DayCodeStore.INSTANCE.getDayCode(parseLong / 1000L);
                    ImageView calendar_fab = (ImageView) findCachedView(R.id.addEventButton);
                    ViewUtils.show(calendar_fab);
                    // The type is stored before loadFragment, because loadFragment reads the
                    // stored type to choose DailyFragment and to pass day_code.
                    CalendarSettings.getSettings(this).setViewType(5);
                    loadFragment(dayCodeFromSeconds);
                }
            }
        }
    }

    /**
     * Pull-to-refresh works only when sync is enabled, refresh is allowed, and the view type is
     * not 4. When it ends up disabled, a spinner that is still running is stopped, so none is left
     * stuck on screen.
     */
    public final void updateSwipeRefresh() {
        SwipeRefreshLayout swipe_refresh_layout = (SwipeRefreshLayout) findCachedView(R.id.swipe_refresh_layout);
        swipe_refresh_layout.setEnabled(CalendarSettings.getSettings(this).isSyncEnabled() && CalendarSettings.getSettings(this).isRefreshAllowed() && CalendarSettings.getSettings(this).getViewType() != 4);
        SwipeRefreshLayout swipe_refresh_layout2 = (SwipeRefreshLayout) findCachedView(R.id.swipe_refresh_layout);
        if (swipe_refresh_layout2.isEnabled()) {
            return;
        }
        SwipeRefreshLayout swipe_refresh_layout3 = (SwipeRefreshLayout) findCachedView(R.id.swipe_refresh_layout);
        swipe_refresh_layout3.setRefreshing(false);
    }

    /**
     * Reads a login flag and profile values from the default shared preferences. When signed in,
     * it shows the full name, the email, and a profile image loaded with Glide from the stored
     * URL. Missing keys read as empty strings, so a stored first name without a last name shows
     * with a trailing space.
     */
    public final void updateLoginState() {
        SharedPreferences sharedPreferences1 = PreferenceManager.getDefaultSharedPreferences(this);
        boolean z = sharedPreferences1.getBoolean("islogin", false);
        Log.e("kkkkkk", "f_name..........: " + z);
        if (z) {
            notLoginLayout.setVisibility(View.GONE);
            loginLayout.setVisibility(View.VISIBLE);
            String string = sharedPreferences1.getString("ac_id", "");
            String string2 = sharedPreferences1.getString("f_name", "");
            String string3 = sharedPreferences1.getString("email", "");
            String string4 = sharedPreferences1.getString("pic_url", "");
            String string5 = sharedPreferences1.getString("l_name", "");
            Log.e("kkkkkk", "f_name..........: " + string2);
            Log.e("kkkkkk", "id:............. " + string);
            Log.e("kkkkkk", "pic_url..........: " + string4);
            firstNameView.setText(string2 + " " + string5);
            emailView.setText(string3);
            com.bumptech.glide.Glide.with(this).load(string4).into(profileImage);
            return;
        }
        notLoginLayout.setVisibility(View.VISIBLE);
        loginLayout.setVisibility(View.GONE);
    }

    /**
     * getPreferences is scoped to this activity class. The stored count is read, increased by one,
     * and written with a synchronous commit, so for example a stored 1 becomes 2. onCreate checks
     * the new value right after this call.
     */
    public final void incrementHomeCounter() {
        SharedPreferences preferences = getPreferences(MODE_PRIVATE);
        homePrefs = preferences;
        SharedPreferences.Editor edit = preferences.edit();
        homePrefsEditor = edit;
        int i = homePrefs.getInt("counterHome", 0) + 1;
        homeVisitCount = i;
        edit.putInt("counterHome", i);
        homePrefsEditor.commit();
    }

    /**
     * Opens the start-side drawer when it is closed and closes it when it is open. Every drawer
     * row calls it after acting, so the drawer shuts after a choice.
     */
    public final void toggleDrawer() {
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else {
            drawerLayout.openDrawer(Gravity.START);
        }
    }

    /**
     * Resets the bar title to the launch name and clears the subtitle. View changes call it so a
     * fragment's own title does not remain.
     */
    public final void setupActionBarTitle() {
        String string = getString(R.string.launch_name);
        AppLauncherUtils.setActionBarTitle(this, string, 0);
        AppLauncherUtils.setActionBarSubtitle(this, "");
    }

    /**
     * The placeholder text is visible from two characters on, and an empty query hides the result
     * list without searching. For example, "a" starts a search with the placeholder hidden, while
     * "ab" also shows the placeholder. The query is stored before the search starts, because
     * SearchResultsCallback compares against it to drop late results.
     */
    public final void onSearchQueryChanged(String str) {
        Log.e("kkkkkkkk", "searchQueryChanged: ........str......" + str);
        this.searchQuery = str;
        Cal_TextView search_placeholder_2 = (Cal_TextView) findCachedView(R.id.search_text);
        ViewUtils.setSearchTextVisible(search_placeholder_2, str.length() >= 2);
        if (str.length() < 1) {
            MyRecyclerView search_results_list = (MyRecyclerView) findCachedView(R.id.recyclerview_search);
            ViewUtils.hide(search_results_list);
            return;
        }
        CalendarWriter calendarWriter = CalendarSettings.getCalendarWriter(this);
        SearchResultsCallback resultsCallback = new SearchResultsCallback(this);
        BackgroundExecutor.execute(new SearchEventsTask(calendarWriter, str, this, resultsCallback));
    }

    /**
     * Takes a snapshot of the display settings for onResume to compare. onResume calls it again at
     * its end, so the next resume compares against the values just applied.
     */
    public final void loadSettings() {
        EventSettings settings = CalendarSettings.getSettings(this);
        this.showWeekNumbers = settings.isShowWeekNumbers();
        this.textColor = settings.getTextColor();
        this.backgroundColor = settings.getBackgroundColor();
        this.showLunarDates = settings.isShowLunarDates();
        this.showHolidays = settings.isShowHolidays();
        this.showSecondaryEvents = settings.isShowSecondaryEvents();
        this.themeIndex = ToastUtils.getThemeIndex(this);
        this.currentDayCode = DayCodeStore.INSTANCE.getCurrentDayCode();
    }

    /**
     * Returns true below Android 6, for a null context or array, and for an empty array. Otherwise
     * it returns false at the first permission that is not granted.
     */
    public static boolean hasPermissions(Context context, String... strArr) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && strArr != null) {
            for (String str : strArr) {
                if (ContextCompat.checkSelfPermission(context, str) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Invalidates only when the item does not exist yet or its visibility would change, which
     * avoids needless menu rebuilds. The rebuild runs onCreateOptionsMenu, which sets menuVisible
     * again from the last fragment.
     */
    public final void setMenuVisible(boolean z) {
        this.menuVisible = z;
        MenuItem menuItem = this.goToTodayMenuItem;
        if (menuItem == null || menuItem.isVisible() != z) {
            invalidateOptionsMenu();
        }
    }

    /**
     * A file URI is imported straight from its path. A content URI is first copied into a
     * temporary file, which is then imported. Any other scheme gets an invalid-format toast. Each
     * import reports back through FileImportCallback.
     */
    public final void importFromUri(Uri uri) {
        if (Objects.equals(uri.getScheme(), "file")) {
            String path = uri.getPath();
            new FileImporter(this, path, new FileImportCallback());
        } else if (Objects.equals(uri.getScheme(), "content")) {
            // Without a temporary file there is nowhere to copy the content, so the method shows
            // an error and stops.
            File createTempFile = TempFileFactory.create(this);
            if (createTempFile == null) {
                ToastUtils.showToast(this, R.string.error_occurred, 0);
                return;
            }
            InputStream inputStream = null;
            try {
                inputStream = getContentResolver().openInputStream(uri);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                ToastUtils.showToast(this, R.string.error_occurred, 0);
                return;
            }
            FileOutputStream fileOutputStream = null;
            try {
                fileOutputStream = new FileOutputStream(createTempFile);
            } catch (FileNotFoundException e2) {
                e2.printStackTrace();
            }
            // Copies the whole stream into the temporary file in 8192-byte chunks before
            // FileImporter reads it.
            kotlin.io.ByteStreamsKt.copyTo(inputStream, fileOutputStream, 8192);
            String absolutePath = createTempFile.getAbsolutePath();
            new FileImporter(this, absolutePath, new FileImportCallback());
        } else {
            ToastUtils.showToast(this, R.string.formate_invalid, 0);
        }
    }

    /**
     * Chooses the fragment from the stored view type, replaces everything in the frame with it,
     * and passes arguments that depend on the type. The replacement leaves fragmentStack holding
     * only the new fragment.
     */
    public final void loadFragment(String day_code) {
        int viewType = CalendarSettings.getSettings(this).getViewType();
        EventFragment fragment;

        // Type 1 gives month, 2 year, 3 the event list, 5 daily and 7 day-month. Any other value,
        // including 4, falls through to the weekly fragment.
        if (viewType == 1) {
            fragment = new MonthlyFragment();
        } else if (viewType == 2) {
            fragment = new YearlyFragment();
        } else if (viewType == 3) {
            fragment = new EventListFragment();
        } else if (viewType == 5) {
            fragment = new DailyFragment();
        } else if (viewType != 7) {
            fragment = new WeeklyFragment();
        } else {
            fragment = new DayMonthFragment();
        }
        // Every fragment from earlier loads is removed, each in its own transaction. After this
        // the stack always holds exactly the one new fragment, which the CollectionsKt.last calls
        // elsewhere depend on.
        for (EventFragment eventFragment : this.fragmentStack) {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            transaction.remove(eventFragment);
            // commitNow runs each removal synchronously, so the old fragments are gone before the
            // new one is added.
            transaction.commitNow();
        }
        this.fragmentStack.clear();
        this.fragmentStack.add(fragment);
        Bundle bundle = new Bundle();

        String dayCodeLog = "=dayCode=>" + day_code;
        System.out.println(dayCodeLog);

        // Types 1, 5 and 7 receive day_code, and type 4 receives week_start_date_time. Other
        // types, such as 2 and 3, get an empty bundle, so the day code they were given is not
        // used.
        int currentViewType = CalendarSettings.getSettings(this).getViewType();
        if (currentViewType != 1 && currentViewType != 7) {
            if (currentViewType == 4) {
                TimeZone tz = TimeZone.getDefault();
                int startHour = 12;
                // The raw offset is converted from milliseconds to whole hours. For example,
                // +10:00 is 36000000 ms, which gives 10, so the start hour is 8. +9:30 truncates
                // to 9 and stays at 12, and negative offsets also stay at 12.
                if (((tz.getRawOffset() / 1000) / 60) / 60 >= 10) {
                    startHour = 8;
                }

                // Joda day-of-week 1 is Monday. The local date and time are kept as UTC fields, so
                // the week is the local one. Only the hour is replaced, so minutes and seconds
                // carry over from the current time.
                DateTime thisweek =
                        new DateTime()
                        .withZoneRetainFields(DateTimeZone.UTC)
                        .withDayOfWeek(1)
                        .withHourOfDay(startHour)
                        .minusDays(CalendarSettings.getSettings(this).isSundayFirst() ? 1 : 0);

                // The local time a week ago, kept as UTC fields like thisweek.
                long weekAgoSeconds = BitmapUtils.toEpochSeconds(new DateTime().withZoneRetainFields(DateTimeZone.UTC).minusDays(7));
                // A worked example with Sunday as the first day, at Sunday 08:00 local. thisweek
                // becomes Monday of that ISO week at 12:00 minus one day, which is the previous
                // Sunday at 12:00. That day began seven days back, so the start moves forward to
                // this Sunday at 12:00. With Monday first the Monday is at most six days back and
                // is kept.
                String weekStart = (weekAgoSeconds >= BitmapUtils.toEpochSeconds(thisweek.withTimeAtStartOfDay()) ? thisweek.plusDays(7) : thisweek).toString();
                bundle.putString("week_start_date_time", weekStart);
            } else if (currentViewType == 5) {
                bundle.putString("day_code", day_code);
            }
        } else {
            bundle.putString("day_code", day_code);
        }

        // Arguments have to be attached before the fragment is added, so the fragment can read
        // them when it is created.
        fragment.setArguments(bundle);
        Log.e("kkkkkkkk", "..............var2...........: " + fragment);
        FragmentManager supportFragmentManager2 = getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction2 = supportFragmentManager2.beginTransaction();
        transaction2.add(R.id.frame, fragment);
        // commitNow makes the fragment present before this method returns, so callers such as
        // onCreateOptionsMenu can use it at once.
        transaction2.commitNow();
    }

    @Override
    public final void onDataChanged() {
        // Reruns the current query so visible search results reflect the change. An empty query
        // only hides the list.
        onSearchQueryChanged(this.searchQuery);
        runOnUiThread(new RefreshRunnable());
    }

    /**
     * Reloads the events of the fragment on top of fragmentStack. It is posted with runOnUiThread
     * by the sync and data-change paths.
     */
    public final class RefreshRunnable implements Runnable {
        public final Cal_Home_Act activity = Cal_Home_Act.this;

        @Override
        public final void run() {
            // The callback can arrive after the activity has been destroyed. In that case the
            // fragment is not touched.
            if (!activity.isDestroyed()) {
                CollectionsKt.last(activity.fragmentStack).reloadEvents();
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        Log.e("yp------", "onActivityResult: " + requestCode + " i2:  " + resultCode);
        Uri data;
        // Request code 1 imports the picked file and request code 2 exports into the chosen
        // document. Both need RESULT_OK and a data URI.
        if (requestCode == 1 && resultCode == RESULT_OK && intent != null && intent.getData() != null) {
            data = intent.getData();
            importFromUri(data);
        } else if (requestCode == 2 && resultCode == RESULT_OK && intent != null && intent.getData() != null) {
            ContentResolver contentResolver = getContentResolver();
            data = intent.getData();
            try {
                ArrayList<Long> eventIds = this.selectedEventIds;
                OutputStream outputStream = contentResolver.openOutputStream(data);
                // The ExportEventsAction constructor runs here on the calling thread and opens the
                // cache copy. A FileNotFoundException from that step is caught below along with
                // one from opening the document.
                BackgroundExecutor.execute(new ExportEventsAction(eventIds, outputStream));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                ToastUtils.showToast(this, R.string.error_occurred, 0);
            }
        }
    }

    /** The menu's export: the shown event types' events go to a document chosen under request code 2. */
    public final void exportEvents() {
        // The ids are stored before the picker opens, because the result arrives later in
        // onActivityResult. The picker suggests the name events.ics with the text/calendar type.
        selectedEventIds = CalendarSettings.getSettings(this).getDisplayEventTypeIds();
        startActivityForResult(new Intent(Intent.ACTION_CREATE_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE)
                .setType("text/calendar").putExtra(Intent.EXTRA_TITLE, "events.ics"), 2);
    }

    /**
     * Export work run on the background executor. Its output stream writes each byte to both the
     * chosen document and a temporary cache file, and ExportResultHandler reads that file
     * afterwards.
     */
    public final class ExportEventsAction extends Lambda implements ResultSupplier {
        public final Cal_Home_Act activity = Cal_Home_Act.this;
        public final ArrayList eventTypes;
        public final OutputStream output;
        // ExportResultHandler reads the action and the exported file from here. What is written to
        // the chosen document is copied into this cache file, which it then offers to share.
        public final ExportEventsAction action = this;
        /**
         * Field initializers run after super(0) and before the constructor body, so the file
         * exists when the constructor opens its copy stream.
         */
        public final File file = TempFileFactory.create(activity);

        public ExportEventsAction(ArrayList eventTypes, OutputStream output) throws FileNotFoundException {
            super(0);
            this.eventTypes = eventTypes;
            OutputStream copy = new FileOutputStream(file);
            // The wrapper forwards writes to both streams. The three-argument override passes
            // whole blocks instead of using FilterOutputStream's default loop, which writes one
            // byte at a time.
            this.output = new FilterOutputStream(output) {
                @Override
                public void write(int b) throws IOException {
                    out.write(b);
                    copy.write(b);
                }

                @Override
                public void write(byte[] b, int off, int len) throws IOException {
                    out.write(b, off, len);
                    copy.write(b, off, len);
                }

                @Override
                public void close() throws IOException {
                    // super.close flushes and closes the document stream, and then the cache copy
                    // is closed.
                    super.close();
                    copy.close();
                }
            };
        }

        @Override
        public final Object invoke() {
            CalendarWriter writer = CalendarSettings.getCalendarWriter(activity);
            long nowSeconds = Clock.nowSeconds();
            ArrayList events = new ArrayList<>();
            // With export_past_events set, every event of the chosen types is included. Otherwise
            // only one-time and repeating events counted as future relative to the current time in
            // seconds are included.
            if (writer.config.prefs.getBoolean("export_past_events", false)) {
                events.addAll(writer.eventsDao.getAllEventsOfTypes(eventTypes));
            } else {
                events.addAll(writer.eventsDao.getOneTimeFutureEventsOfTypes(nowSeconds, eventTypes));
                events.addAll(writer.eventsDao.getRepeatingFutureEventsOfTypes(nowSeconds, eventTypes));
            }
            // Keep only the first event for each id
            HashSet seenIds = new HashSet<>();
            ArrayList result = new ArrayList<>();
            for (Object event : events) {
                // HashSet.add returns false for an id already seen. For example, ids 4, 7, 4 keep
                // the first event with id 4 and then 7.
                if (seenIds.add(((CalendarEvent) event).id)) {
                    result.add(event);
                }
            }
            // With nothing to export, a toast is shown, nothing is written and the document is
            // closed.
            if (result.isEmpty()) {
                ToastUtils.showToast(activity, R.string.export_not_exist, 0);
                try {
                    output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                new ExportType().export(activity, output, result, true, new ExportResultHandler(this));
            }

            return Unit.INSTANCE;
        }
    }

    /**
     * Looks up an event id with the key "%-" followed by the URI's last path segment. When an id
     * is found, it opens the event screen with it. Otherwise it shows a long not-found toast.
     */
    public final class OpenEventFromUriAction extends Lambda implements ResultSupplier {
        @Override
        public final Object invoke() {
            Long eventIdFromHash = CalendarSettings.getEventsDb(activity).findEventId("%-" + uri.getLastPathSegment());
            if (eventIdFromHash != null) {
                Intent intent = new Intent(activity, Cal_new_Event_Act.class);
                intent.putExtra("event_id", eventIdFromHash.longValue());
                activity.startActivity(intent);
                return null;
            }
            ToastUtils.showToast(activity, R.string.not_found_event, 1);
            return Unit.INSTANCE;
        }

        public final Cal_Home_Act activity = Cal_Home_Act.this;
        public final Uri uri;

        public OpenEventFromUriAction(Uri uri) {
            super(0);
            this.uri = uri;
        }
    }

    /**
     * Takes the searched text and the events found. It fills the result list only when the text
     * still equals activity.searchQuery. For example, if results for "me" arrive after "mee" has
     * been typed, they are ignored. The list is shown only when it is non-empty, and a new adapter
     * is built for each accepted result.
     */
    public final class SearchResultsCallback extends Lambda implements BiResultCallback {
        @Override
        public final Object invoke(Object searchedText, Object events) {
            String str = (String) searchedText;
            List list = (List) events;
            if (Objects.equals(str, activity.searchQuery)) {
                MyRecyclerView search_results_list = (MyRecyclerView) activity.findCachedView(R.id.recyclerview_search);
                ViewUtils.setVisibleIf(search_results_list, !list.isEmpty());
                ArrayList arrayList = CalendarSettings.toEventItems(activity, list, true);
                Cal_Home_Act home = activity;
                MyRecyclerView search_results_list2 = (MyRecyclerView) home.findCachedView(R.id.recyclerview_search);
                SearchResultsAdapter searchResultsAdapter = new SearchResultsAdapter(home, arrayList, home, search_results_list2, new EventClickAction(this));
                MyRecyclerView search_results_list3 = (MyRecyclerView) activity.findCachedView(R.id.recyclerview_search);
                search_results_list3.setAdapter(searchResultsAdapter);
            }
            return Unit.INSTANCE;
        }

        public final Cal_Home_Act activity;

        public SearchResultsCallback(Cal_Home_Act activity) {
            super(2);
            this.activity = activity;
        }

        /**
         * Handles a tap on a search result. Items whose source is "imported-ics" open the holiday
         * detail screen with the title and description, and all other items open the event screen
         * by id. Non-EventItem values are ignored, and the argument is returned unchanged.
         */
        public final class EventClickAction extends Lambda implements ResultCallback {
            @Override
            public final Object invoke(Object it) {
                if (it instanceof EventItem) {
                    EventItem event = (EventItem) it;
                    Log.e("getSource", ".......11....event.getSource()............. " + event.source);
                    if (event.source.equals("imported-ics")) {
                        Intent sharedIntent = new Intent(callback.activity.getApplicationContext(), Cal_Detail_Holiday_Act.class);
                        sharedIntent.putExtra("title", event.title);
                        sharedIntent.putExtra("description", event.description);
                        callback.activity.startActivity(sharedIntent);
                    } else {
                        Intent sharedIntent = new Intent(callback.activity.getApplicationContext(), Cal_new_Event_Act.class);
                        sharedIntent.putExtra("event_id", event.id);
                        callback.activity.startActivity(sharedIntent);
                    }
                }

                return it;
            }

            public EventClickAction(SearchResultsCallback callback) {
                super(1);
                this.callback = callback;
            }

            public final SearchResultsCallback callback;
        }
    }

    /**
     * Marks the refresh as manual so the completion toast appears, then runs RefreshAction through
     * runWithPermission.
     */
    public final class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        public final Cal_Home_Act activity = Cal_Home_Act.this;

        @Override
        public final void onRefresh() {
            activity.manualRefresh = true;
            activity.runWithPermission(activity, activity.new RefreshAction());
        }
    }

    /**
     * Stops the pull-to-refresh spinner. It is posted to the UI thread after a sync finishes.
     */
    public final class StopRefreshRunnable implements Runnable {
        public final Cal_Home_Act activity = Cal_Home_Act.this;

        @Override
        public final void run() {
            SwipeRefreshLayout swipe_refresh_layout = (SwipeRefreshLayout) activity.findCachedView(R.id.swipe_refresh_layout);
            swipe_refresh_layout.setRefreshing(false);
        }
    }


    /**
     * Reloads the fragment at today's day code using the stored view type. Settings and view
     * changes use it so the display restarts from today.
     */
    public static void refreshCurrentDay(Cal_Home_Act mainActivity) {
        String str = DayCodeStore.INSTANCE.getCurrentDayCode();
        Log.e("kkkkkkkk", "..............str...........: " + str);
        mainActivity.loadFragment(str);
    }

    /**
     * Back handling is checked in order: stop the spinner and refresh the swipe state, close an
     * open start drawer, pop an extra fragment, switch any view other than 7 to view 7, close a
     * left drawer, and only then start the exit flow with its ads.
     */
    @Override
    public final void onBackPressed() {
        SwipeRefreshLayout swipe_refresh_layout = (SwipeRefreshLayout) findCachedView(R.id.swipe_refresh_layout);
        swipe_refresh_layout.setRefreshing(false);
        updateSwipeRefresh();
        int viewType = CalendarSettings.getSettings(this).getViewType();
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else if (fragmentStack.size() > 1) {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            transaction.remove(CollectionsKt.last(fragmentStack));
            // Unlike loadFragment, this removal uses an asynchronous commit, while the list below
            // is updated immediately.
            transaction.commit();
            ArrayList<EventFragment> eventFragments = fragmentStack;
            eventFragments.remove(eventFragments.size() - 1);
            setMenuVisible(CollectionsKt.last(fragmentStack).isGoToTodayVisible());
            EventFragment last = CollectionsKt.last(fragmentStack);
            last.reloadEvents();
            last.updateToolbar();
            ImageView calendar_fab = (ImageView) findCachedView(R.id.addEventButton);
            // The add button stays hidden when a single fragment remains in year view 2.
            ViewUtils.setVisibleIf(calendar_fab, !(fragmentStack.size() == 1 && CalendarSettings.getSettings(this).getViewType() == 2));
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(fragmentStack.size() > 1);
            }
        } else if (viewType != 7) {
            if (viewType == 3) {
                gotoDateView.setVisibility(View.GONE);
                gotoDateLayout.setVisibility(View.GONE);
            } else {
                gotoDateView.setVisibility(View.VISIBLE);
                gotoDateLayout.setVisibility(View.VISIBLE);
            }
            ((RelativeLayout) findCachedView(R.id.search_holder)).setVisibility(View.GONE);
            setupActionBarTitle();
            updateView(this, 7);
            this.menuVisible = false;
            invalidateOptionsMenu();
        } else if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
            drawerLayout.closeDrawers();
        } else if (!InterstitialAdManager.firstShown) {
            if (!InterstitialAdManager.cooldownActive) {
                showExitInterstitial();
            } else {
                exitDialog.show();
            }
        } else {
            InterstitialAdManager.clickCount++;
            if (InterstitialAdManager.shouldShowAd()) {
                showExitInterstitial();
            } else {
                exitDialog.show();
            }
        }
    }


    /**
     * Shows a blocking spinner and loads an interstitial. A load failure leads to the exit dialog.
     * A loaded ad is shown only while adsEnabled is false, which onResume sets and onPause clears.
     * While paused, the spinner is just dismissed and the ad is not shown.
     */
    public final void showExitInterstitial() {
        Log.e("main_inter---", "ShowExit_Inter:-----------origionalAdsshow----------------- " + InterstitialAdManager.showCount);
        Log.e("main_inter---", "ShowExit_Inter:-----------ginter_Maxinteradsshow----------------- " + InterstitialAdManager.showLimit);
        Log.e("main_inter---", "ShowExit_Inter:-----------Ads_showintervaltime----------------- " + InterstitialAdManager.cooldownActive);
        Log.e("main_inter---", "ShowExit_Inter:-----------ads_click----------------- " + InterstitialAdManager.clickCount);
        Log.e("main_inter---", "ShowExit_Inter:-----------ginter_GapbetweenTwointer----------------- " + InterstitialAdManager.clickThreshold);
        Log.e("main_inter---", "ShowExit_Inter:-----------ginter_GapbetweenTwointer----------------- " + (InterstitialAdManager.clickCount > InterstitialAdManager.clickThreshold));


        Log.e("main_inter---", "ShowExit_Inter:-----------load-----------");
        interstitialLoadingDialog = new Dialog(this, R.style.Custom_Dialog);
        interstitialLoadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        interstitialLoadingDialog.setContentView(R.layout.ad_loading);
        interstitialLoadingDialog.setCancelable(false);
        interstitialLoadingDialog.show();

        Bundle extras = new Bundle();
        // The content rating is passed as an AdMob network extra, so it applies to this request
        // only.
        extras.putString("maxAdContentRating", BannerAdManager.maxAdContentRating);


        // Create AdRequest with extras
        AdRequest request = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();

        // Proceed with ad loading
        InterstitialAd.load(this, BannerAdManager.interstitialUnitC, request, new InterstitialAdLoadCallback() {

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                if (interstitialLoadingDialog != null && interstitialLoadingDialog.isShowing()) {
                    interstitialLoadingDialog.dismiss();
                }
                exitDialog.show();
            }
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                if (!BannerAdManager.adsEnabled) {

                    Log.e("VideoPlayer_EVENT--", "googleinter_show");
                    if (interstitialAd != null) {
                        interstitialAd.show(Cal_Home_Act.this);
                    }
                } else {
                    if (interstitialLoadingDialog != null && interstitialLoadingDialog.isShowing()) {
                        interstitialLoadingDialog.dismiss();
                    }
                }
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    // After the ad, the exit flow ends as after a failed load: the loading dialog
                    // closes and the exit dialog shows.
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        interstitialLoadingDialog.dismiss();
                        exitDialog.show();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        onAdDismissedFullScreenContent();
                    }
                });
            }
        });
    }

    /**
     * Sets up the layout, ads, exit dialog, permissions, drawer handlers and stored preferences.
     * It then resolves which day and view to show, first from intents and otherwise today, and
     * starts background loading and analytics.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.drawer_layout);
        getWindow().setStatusBarColor(getResources().getColor(R.color.white));
        // The light status bar flag gives dark status bar icons on the white bar set above.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // Must follow setContentView, because setupBannerAd looks up the banner container in the
        // inflated layout.
        setupBannerAd(BannerAdManager.bannerUnitD);
        // The exit dialog is built once here and reused by every back and interstitial path.
        exitDialog = new Dialog(this, R.style.Custom_Dialog);
        exitDialog.setContentView(R.layout.backdialog);
        exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        exitDialog.setCanceledOnTouchOutside(false);
        exitDialog.setCancelable(true);
        exitDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        adLayout = exitDialog.findViewById(R.id.medumrect);

        // Resets the shared banner manager flags so a new banner request can start for this
        // screen.
        BannerAdManager.bannerLoaded = false;
        BannerAdManager.bannerRequesting = false;
        BannerAdManager.instance.bannerRetried = false;

        LinearLayout close = exitDialog.findViewById(R.id.close);
        TextView yes = exitDialog.findViewById(R.id.yes);
        TextView ratenow = exitDialog.findViewById(R.id.ratenow);
        ratenow.setOnClickListener(new RateNowClick(this));
        close.setOnClickListener(new DismissDialogClick(this));
        yes.setOnClickListener(new ExitAppClick(this));


        // Asks for the calendar pair under code 100 when either permission is missing.
        // onRequestPermissionsResult handles that code.
        if (!hasPermissions(this, permissions) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(permissions, 100);
        }

        Cal_App_Open_Ads.isShowingAd = false;
        // Creates the app-open ad manager only if no ad is held and the application instance
        // exists.
        if (Cal_App_Open_Ads.appOpenAd == null && Cal_MainApplication.instance != null) {
            new Cal_App_Open_Ads(Cal_MainApplication.instance);
        }

        if (!BannerAdManager.flagTrue) {
            InterstitialAdManager.requestInterstitial(this);
        } else {
            if (!BannerAdManager.bannerVisible) {
                if (BannerAdManager.yesNoPrefB.matches("yes"))
                    InterstitialAdManager.handleClick(this, "Main_oncreate");
            }
        }

        // When the mselected extra is true, the visit counter is not increased on this launch.
        final boolean countriesJustSaved = getIntent().getBooleanExtra("mselected", false);
        Log.e("vvvv...main", "permissionAlreadyGranted ::   ");


        int readCalendarPermission = ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_CALENDAR);
        int writeCalendarPermission = ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_CALENDAR);

        boolean calendarPermissionsGranted =
                readCalendarPermission == PackageManager.PERMISSION_GRANTED &&
                        writeCalendarPermission == PackageManager.PERMISSION_GRANTED;


        // Visits are counted only when both calendar permissions are already granted. For example,
        // 0 becomes 1 with no dialog, the next launch goes from 1 to 2 and shows the rate dialog,
        // and 3 or more shows nothing.
        if (calendarPermissionsGranted) {


            if (!countriesJustSaved) {
                incrementHomeCounter();
                // Check how many times the app has been opened
                if (homeVisitCount == 2) {
                    RateAppDialog rateAppDialog = new RateAppDialog(this);
                    rateAppDialog.show();
                }
            }

        } else {


            Log.e("vvvv...main", "requestPermission ::   ");
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_CALENDAR)) {
                ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_CALENDAR);
            }
            String[] strArr = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
            // This storage request uses code 1. onRequestPermissionsResult acts only on code 100,
            // so it does nothing with this result.
            ActivityCompat.requestPermissions(this, strArr, 1);
            Cal_App_Open_Ads.isShowingAd = true;

        }


        // Every drawer and toolbar view is looked up after setContentView, and the handlers below
        // need all of them.
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        rateUsLayout = (RelativeLayout) findViewById(R.id.rateus);
        emailView = (TextView) findViewById(R.id.email_address);
        notLoginLayout = (LinearLayout) findViewById(R.id.notlogin);
        loginLayout = (LinearLayout) findViewById(R.id.loginvisible);
        profileImage = (ImageView) findViewById(R.id.emailimage);
        firstNameView = (TextView) findViewById(R.id.fist_name);
        privacyPolicyLayout = (RelativeLayout) findViewById(R.id.privacy_policy);
        shareAppLayout = (RelativeLayout) findViewById(R.id.shareapp);
        addEventLayout = (RelativeLayout) findViewById(R.id.addnewevent);
        gotoDateLayout = (RelativeLayout) findViewById(R.id.gotodate);
        addHolidayLayout = (RelativeLayout) findViewById(R.id.addholiday);
        settingsLayout = (RelativeLayout) findViewById(R.id.settings);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        gotoDateView = findViewById(R.id.gotodateview);


        toolbar.setNavigationIcon(R.drawable.ic_menu);
        // setSupportActionBar must come first, because getSupportActionBar returns null until a
        // toolbar is set.
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        // The rate, privacy and share rows start hidden, although click handlers are still
        // attached to them below.
        this.rateUsLayout.setVisibility(View.GONE);
        this.privacyPolicyLayout.setVisibility(View.GONE);
        this.shareAppLayout.setVisibility(View.GONE);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                toggleDrawer();
            }
        });

        // Signed out, the drawer's login block opens the meetings screen, where the sign-in is.
        notLoginLayout.setOnClickListener(view -> {
            toggleDrawer();
            startActivity(new Intent(Cal_Home_Act.this, Cal_Meeting_drawer_Act.class));
        });
        loginLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                toggleDrawer();
                Intent intent = new Intent(Cal_Home_Act.this, Cal_Login_Act.class);
                startActivity(intent);
            }


        });
        this.drawerLayout.setStatusBarBackgroundColor(getResources().getColor(R.color.white));
        AppPrefs appPrefs = ToastUtils.getAppPrefs(this);
        String internalStoragePath = StoragePaths.getInternalStoragePath(this);
        appPrefs.prefs.edit().putString("internal_storage_path", internalStoragePath).apply();


        // Startup work runs on the background executor so onCreate can continue.
        BackgroundExecutor.execute(new StartupRunnable(this));
        String packageName = "naveen.international.calendar";
        ToastUtils.getAppPrefs(this).prefs.edit().putString("app_id", packageName).apply();
        // A run count of 0 means a first launch: the icon check is marked done and defaults are
        // set. On later launches, the icon step below runs once, only while its flag is still
        // false.
        if (ToastUtils.getAppPrefs(this).getRunCount() == 0) {
            ToastUtils.getAppPrefs(this).prefs.edit().putBoolean("was_orange_icon_checked", true).apply();
            ToastUtils.initDefaults(this);
        } else if (!ToastUtils.getAppPrefs(this).prefs.getBoolean("was_orange_icon_checked", false)) {
            ToastUtils.getAppPrefs(this).prefs.edit().putBoolean("was_orange_icon_checked", true).apply();
            int orange = getResources().getColor(R.color.color_primary);
            // Only a stored icon colour that differs from orange triggers the switch. Each icon
            // colour is passed by index to setLauncherIcon with false, and then orange is stored
            // as both the current and the last colour.
            if (ToastUtils.getAppPrefs(this).getIconColor() != orange) {
                int i = 0;
                for (Object obj : ToastUtils.getIconColors(this)) {
                    int i2 = i + 1;
                    // Kotlin's indexed-loop guard, which can only trigger after the index passes
                    // Integer.MAX_VALUE.
                    if (i < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    ToastUtils.setLauncherIcon(this, packageName, i, ((Number) obj).intValue(), false);
                    i = i2;
                }
                // ".debug" is stripped so debug and release builds resolve the same activity class
                // names. DONT_KILL_APP keeps the switch from stopping the running app.
                String concat = StringsKt.removeSuffix(ToastUtils.getAppPrefs(this).getPackageName(), ".debug") + ".activities.SplashActivity";
                getPackageManager().setComponentEnabledSetting(new ComponentName(ToastUtils.getAppPrefs(this).getPackageName(), concat), PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, PackageManager.DONT_KILL_APP);
                String concat2 = StringsKt.removeSuffix(ToastUtils.getAppPrefs(this).getPackageName(), ".debug") + ".activities.SplashActivity.Orange";
                getPackageManager().setComponentEnabledSetting(new ComponentName(ToastUtils.getAppPrefs(this).getPackageName(), concat2), PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                ToastUtils.getAppPrefs(this).setIconColor(orange);
                ToastUtils.getAppPrefs(this).prefs.edit().putInt("last_icon_color", orange).apply();
            }
        }
        AppPrefs appPrefs3 = ToastUtils.getAppPrefs(this);
        // The count is raised after the first-run check, so that check sees 0 only on the first
        // launch.
        int runCount = appPrefs3.getRunCount() + 1;
        appPrefs3.prefs.edit().putInt("app_run_count", runCount).apply();
        // -1 means no default has been stored yet, so the
        // navigation bar colour is captured only once and only from a non-fullscreen window.
        if (ToastUtils.getAppPrefs(this).getDefaultNavBarColor() == -1 && (getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == 0) {
            AppPrefs appPrefs4 = ToastUtils.getAppPrefs(this);
            int currentNavigationBarColor = getWindow().getNavigationBarColor();
            appPrefs4.prefs.edit().putInt("default_navigation_bar_color", currentNavigationBarColor).apply();
            ToastUtils.getAppPrefs(this).setDefaultNavBarColor(getWindow().getNavigationBarColor());
        }

        ImageView calendar_fab = (ImageView) findCachedView(R.id.addEventButton);
        // Types 2 and 4 hide the add button, which is the same rule updateView applies.
        ViewUtils.setVisibleIf(calendar_fab, !(CalendarSettings.getSettings(this).getViewType() == 2 || CalendarSettings.getSettings(this).getViewType() == 4));
        ((ImageView) findCachedView(R.id.addEventButton)).setOnClickListener(new AddEventClickListener());
        // The snapshot must exist before the first onResume compares settings against it.
        loadSettings();
        // Sync is turned off unless both permission checks 8 and 7 pass, so the refresh below runs
        // only when they do.
        if (!ToastUtils.isPermissionGranted(this, 8) || !ToastUtils.isPermissionGranted(this, 7)) {
            CalendarSettings.getSettings(this).setSyncEnabled(false);
        }
        if (CalendarSettings.getSettings(this).isSyncEnabled()) {
            // manualRefresh is false here, so this automatic sync ends without the completion
            // toast.
            this.manualRefresh = false;
            runWithPermission(this, new RefreshAction());
        }
        ((SwipeRefreshLayout) findCachedView(R.id.swipe_refresh_layout)).setOnRefreshListener(new SwipeRefreshListener());
        checkIsViewIntent();
        // The view intent is handled first. The current day is loaded only when neither the view
        // intent nor an open intent already loaded a fragment.
        if (!checkIsOpenIntent() && this.fragmentStack.isEmpty()) {
            refreshCurrentDay(this);
        }
        // Scheduling is touched only on a fresh creation on Android 7 and later. A recreation with saved
        // state leaves the existing schedule as it is.
        if (bundle == null && BackgroundExecutor.isNougatPlus()) {
            Cal_update_Listener calenderBootReceiver = new Cal_update_Listener();
            if (CalendarSettings.getSettings(this).isSyncEnabled()) {
                Context applicationContext = getApplicationContext();
                if (!calenderBootReceiver.isScheduled(applicationContext)) {
                    Context applicationContext2 = getApplicationContext();
                    calenderBootReceiver.schedule(applicationContext2);
                }
            } else {
                Context applicationContext3 = getApplicationContext();
                calenderBootReceiver.cancel(applicationContext3);
            }
        }
        // Each drawer row does its action and then calls toggleDrawer to close the drawer.
        this.settingsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Context context = Cal_Home_Act.this;
                context.startActivity(new Intent(context.getApplicationContext(), Cal_Setting_ActCal.class));
                toggleDrawer();
            }
        });


        this.gotoDateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Hides the search results before the last fragment opens its go-to-date dialog.
                RelativeLayout search_holder = (RelativeLayout) findCachedView(R.id.search_holder);
                search_holder.setVisibility(View.GONE);
                goToDate();
                toggleDrawer();
            }
        });

        this.addEventLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Cal_Home_Act mainActivity = Cal_Home_Act.this;
                mainActivity.startActivity(new Intent(mainActivity, Cal_new_Event_Act.class));
                toggleDrawer();
            }
        });

        this.shareAppLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Logs the share to both analytics services, then offers a text/plain share with
                // the app name as subject and the store page address. Any failure to start the
                // chooser is silently swallowed.
                Cal_Home_Act activity = Cal_Home_Act.this;
                Log.d("cal_fire_log--", "cal_shareApp");
                activity.analytics = FirebaseAnalytics.getInstance(activity);
                Bundle eventParams = new Bundle();
                activity.analytics.logEvent("cal_shareApp", eventParams);
                YandexMetrica.reportEvent("cal_shareApp");


                try {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getResources().getString(R.string.app_name));
                    shareIntent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_string) + "\n\n" + "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
                    activity.startActivity(Intent.createChooser(shareIntent, "choose one"));
                } catch (Exception e) {

                }

                toggleDrawer();
            }
        });


        this.rateUsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {

                Context mainActivity = Cal_Home_Act.this;
                String packageName = mainActivity.getPackageName();
                // The store app is tried first. ActivityNotFoundException means nothing handles
                // that scheme, so the store web page is opened instead.
                try {
                    mainActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    mainActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                }

                toggleDrawer();
            }
        });

        this.privacyPolicyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Context context = Cal_Home_Act.this;
                Intent browserIntent = new Intent("android.intent.action.VIEW");
                browserIntent.setData(Uri.parse("https://privacy-policy.example/privacypolicy.html"));
                context.startActivity(browserIntent);
                toggleDrawer();
            }
        });

        this.addHolidayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {

                // Logs the event to both analytics services and opens the country list for adding
                // holidays.
                Cal_Home_Act mainActivity = Cal_Home_Act.this;
                Log.d("cal_fire_log--", "cal_addholidays_contry");
                mainActivity.analytics = FirebaseAnalytics.getInstance(mainActivity);
                Bundle eventParams = new Bundle();
                mainActivity.analytics.logEvent("cal_addholidays_contry", eventParams);
                YandexMetrica.reportEvent("cal_addholidays_contry");
                mainActivity.startActivity(new Intent(mainActivity, Cal_All_Countrys_Act.class));
                toggleDrawer();
            }
        });

        // Updates the drawer's signed-in state, then preloads events on the background executor.
        updateLoginState();
        CalendarWriter writer = CalendarSettings.getCalendarWriter(this);
        BackgroundExecutor.execute(new PreloadEventsTask(writer));

        Log.d("cal_fire_log--", "cal_MainActivity");
        analytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle1 = new Bundle();
        analytics.logEvent("cal_MainActivity", bundle1);
        YandexMetrica.reportEvent("cal_MainActivity");
    }

    @Override
    public final void onDestroy() {
        // The cleanup below runs only on a real destroy. A configuration change skips it, so a
        // rotation keeps the shared database instance and the schedule.
        super.onDestroy();
        if (!isChangingConfigurations()) {
            Cal_EventsDatabase.instance = null;
            // With sync off, any scheduled job is cancelled on Android 7 and later, as in
            // onCreate.
            if (BackgroundExecutor.isNougatPlus() && !CalendarSettings.getSettings(this).isSyncEnabled()) {
                Cal_update_Listener calenderBootReceiver = new Cal_update_Listener();
                Context applicationContext = getApplicationContext();
                calenderBootReceiver.cancel(applicationContext);
            }
        }
    }

    /**
     * setIntent makes both checks read the new extras. Unlike onCreate, today is not loaded when
     * neither check applies, so the current fragment stays.
     */
    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        checkIsOpenIntent();
        checkIsViewIntent();
    }

    /**
     * Reads the last fragment, so at least one fragment must already be loaded. Go-to-today shows
     * when the fragment allows it and search is inactive. Go-to-date is hidden in list view 3. The
     * SearchView is restyled, and the drawer and search listeners are installed again on every
     * rebuild.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        this.menuVisible = CollectionsKt.last(this.fragmentStack).isGoToTodayVisible();
        this.goToTodayMenuItem = menu.findItem(R.id.go_to_today);
        MenuItem findItem = menu.findItem(R.id.go_to_today);
        findItem.setVisible(this.menuVisible && !this.searchActive);
        MenuItem findItem2 = menu.findItem(R.id.go_to_date);
        findItem2.setVisible(CalendarSettings.getSettings(this).getViewType() != 3);
        RelativeLayout search_holder = (RelativeLayout) findCachedView(R.id.search_holder);
        ViewUtils.hide(search_holder);
        Log.d("cal_fire_log--", "cal_setupSearch");
        this.analytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        this.analytics.logEvent("cal_setupSearch", bundle);
        this.searchMenuItem = menu.findItem(R.id.search);
        // Replaces the static searchView, so it always refers to the view of the newest menu.
        searchView = (SearchView) this.searchMenuItem.getActionView();
        searchView.setQueryHint("Type something...");
        ImageView imageView = (ImageView) searchView.findViewById(R.id.search_button);
        ImageView imageView2 = (ImageView) searchView.findViewById(R.id.search_mag_icon);
        imageView.setColorFilter(getResources().getColor(R.color.black), PorterDuff.Mode.SRC_IN);
        imageView.setImageResource(R.drawable.ic_back);
        imageView2.setColorFilter(getResources().getColor(R.color.black), PorterDuff.Mode.SRC_IN);
        imageView2.setImageDrawable(getResources().getDrawable(R.drawable.ic_close));
        ImageView closeButton = (ImageView) searchView.findViewById(R.id.search_close_btn);
        closeButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_close));
        ((ImageView) searchView.findViewById(R.id.search_mag_icon)).setImageResource(R.drawable.ic_search);
        searchEditText = (EditText) searchView.findViewById(R.id.search_src_text);
        searchEditText.setTextColor(getResources().getColor(R.color.black));
        searchEditText.setHintTextColor(getResources().getColor(R.color.black));
        DrawerLayout drawerLayout2 = this.drawerLayout;
        // The drawer toggle is created again each time the menu is built, replacing the previous
        // listener.
        drawerLayout2.setDrawerListener(new HomeDrawerToggle(this, this, drawerLayout2));
        searchView.setOnCloseListener(new SearchListenerStub());
        searchView.setOnQueryTextListener(new SearchQueryListener());
        this.searchMenuItem.setOnActionExpandListener(new SearchExpandListener(this));

        return true;
    }

    /**
     * Submit returns false, which leaves the default SearchView handling. Text changes are
     * consumed but ignored while search is inactive.
     */
    public final class SearchQueryListener implements SearchView.OnQueryTextListener {
        @Override
        public final boolean onQueryTextSubmit(String query) {
            return false;
        }

        @Override
        public final boolean onQueryTextChange(String newText) {
            Cal_Home_Act home = activity;
            if (!home.searchActive) {
                return true;
            }

            home.onSearchQueryChanged(newText);
            return true;
        }

        public final Cal_Home_Act activity = Cal_Home_Act.this;
    }

    /**
     * Delegates to the top fragment. It throws if fragmentStack is empty.
     */
    public final void goToDate() {
        CollectionsKt.last(this.fragmentStack).showGoToDateDialog();
    }


    /**
     * Export, up, change view, go-to-date and go-to-today are handled here. Any other item goes to
     * the superclass. Change view offers day, week, month, day-month, year and list, each with an
     * id equal to its type, and the stored type is preselected.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        final int itemId = menuItem.getItemId();
        if (itemId == R.id.export_events) {
            exportEvents();
            return true;
        }
        // android.R.id.home routes the toolbar up button to onBackPressed.
        if (itemId != android.R.id.home) {
            if (itemId != R.id.change_view) {
                if (itemId != R.id.go_to_date) {
                    if (itemId != R.id.go_to_today) {
                        return super.onOptionsItemSelected(menuItem);
                    }
                    CollectionsKt.last(this.fragmentStack).goToToday();
                } else {
                    goToDate();
                }
            } else {
                String string = getString(R.string.view_day);

                ViewTypeItem viewTypeItem = new ViewTypeItem(5, string, 5);
                String string2 = getString(R.string.view_week);

                ViewTypeItem viewTypeItem2 = new ViewTypeItem(4, string2, 4);
                String string3 = getString(R.string.month_view);
                ViewTypeItem viewTypeItem3 = new ViewTypeItem(1, string3, 1);

                String string31 = getString(R.string.day_month_view);
                ViewTypeItem viewTypeItem31 = new ViewTypeItem(7, string31, 7);

                String string4 = getString(R.string.view_yr);
                ViewTypeItem viewTypeItem4 = new ViewTypeItem(2, string4, 2);
                String string5 = getString(R.string.simple_event_list);
                ArrayList<ViewTypeItem> arrayList = CollectionsKt.arrayListOf(new ViewTypeItem[]{viewTypeItem, viewTypeItem2, viewTypeItem3, viewTypeItem31, viewTypeItem4, new ViewTypeItem(3, string5, 3)});
                int viewType = CalendarSettings.getSettings(this).getViewType();
                // The chosen type reaches ViewTypeSelectedCallback, which applies it through
                // updateView.
                new ViewTypeDialog(this, arrayList, viewType, 0, false, null, new ViewTypeSelectedCallback());
            }
            return true;
        }
        onBackPressed();
        return true;
    }

    /**
     * Receives the chosen view type as an Integer. It resets the title, applies the type, and
     * hides go-to-today until the rebuilt menu sets it again.
     */
    public final class ViewTypeSelectedCallback extends Lambda implements ResultCallback {
        @Override
        public final Object invoke(Object val) {
            Cal_Home_Act mainActivity = activity;

            mainActivity.setupActionBarTitle();
            Cal_Home_Act.updateView(activity, (Integer) val);
            mainActivity.menuVisible = false;
            mainActivity.invalidateOptionsMenu();

            return val;
        }

        public ViewTypeSelectedCallback() {
            super(1);
        }

        public final Cal_Home_Act activity = Cal_Home_Act.this;
    }

    /**
     * Applies view type i. Go-to-date is hidden for type 3, the add button is hidden for 2 and 4,
     * and the current day is then reloaded. For example, i=4 hides the add button, disables
     * pull-to-refresh, and loads the weekly fragment with a week start.
     */
    public static void updateView(Cal_Home_Act cal_home_act, int i) {
        Log.e("kkkkkkk", "updateView: ...........i..........." + i);
        if (i == 3) {
            cal_home_act.gotoDateView.setVisibility(View.GONE);
            cal_home_act.gotoDateLayout.setVisibility(View.GONE);
        } else {
            cal_home_act.gotoDateView.setVisibility(View.VISIBLE);
            cal_home_act.gotoDateLayout.setVisibility(View.VISIBLE);
        }
        RelativeLayout search_holder = (RelativeLayout) cal_home_act.findCachedView(R.id.search_holder);
        search_holder.setVisibility(View.GONE);
        ImageView calendar_fab = (ImageView) cal_home_act.findCachedView(R.id.addEventButton);
        boolean visible;
        if ((i == 2 || i == 4)) {
            visible = false;
        } else {
            visible = true;
        }
        ViewUtils.setVisibleIf(calendar_fab, visible);
        // The type is stored before updateSwipeRefresh and refreshCurrentDay, because both read
        // the stored type instead of i.
        CalendarSettings.getSettings(cal_home_act).setViewType(i);
        cal_home_act.updateSwipeRefresh();
        refreshCurrentDay(cal_home_act);
        // The menu is rebuilt only when go-to-today is currently visible, so its visibility can be
        // set again from the new fragment.
        if (cal_home_act.goToTodayMenuItem != null) {
            if (cal_home_act.goToTodayMenuItem.isVisible()) {
                cal_home_act.menuVisible = false;
                cal_home_act.invalidateOptionsMenu();
            }
        }

    }


    /**
     * Opens the event editor for the day selected in the top fragment.
     */
    public final class AddEventClickListener implements View.OnClickListener {
        @Override
        public final void onClick(View view) {
            EventFragment current = CollectionsKt.last(this.activity.fragmentStack);
            CalendarSettings.openEventEditor(activity, current.getSelectedDay(), true);
        }

        public final Cal_Home_Act activity = Cal_Home_Act.this;
    }

    /**
     * Returns true without changes, so the menu as built in onCreateOptionsMenu is shown.
     */
    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        return true;
    }

    /**
     * Sets adsEnabled to true, so an interstitial that loads while the screen is paused is not
     * shown. It also retakes the settings snapshot that onResume will compare against.
     */
    @Override
    public final void onPause() {
        super.onPause();
        if (exitDialog != null && exitDialog.isShowing()) {

            // An exit dialog that is still open marks the app-open ad flag.
            Cal_App_Open_Ads.isShowingAd = true;
        }
        BannerAdManager.adsEnabled = true;
        loadSettings();
        String str = "cal_Logindetails_onPause";
        Log.e("CalenderEvent-----", str);
        YandexMetrica.reportEvent(str);
        AnalyticsLogger.logEvent(this, str);

    }

    /**
     * Acts only on code 100, and an empty result array does nothing. If either calendar permission
     * is denied and the system will no longer show a rationale for either, as after a "don't ask
     * again" denial, a full-screen dialog leads to app settings. Otherwise an alert is shown. When
     * both are granted, the holiday import starts in the background and a visit is counted.
     */
    @Override
    public final void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        super.onRequestPermissionsResult(i, strArr, iArr);
        StringBuilder sb = new StringBuilder();
        sb.append("....i.........");
        sb.append(i);
        Log.e("kkkkkkkkk", sb.toString());
        if (i != 100) {
            return;
        }
        if (iArr.length != 0) {
            // Both result slots are read by index, in the order of the permissions array.
            if (iArr.length <= 0 || iArr[0] != PackageManager.PERMISSION_GRANTED || iArr[1] != PackageManager.PERMISSION_GRANTED) {
                if (!shouldShowRequestPermissionRationale("android.permission.READ_CALENDAR") && !shouldShowRequestPermissionRationale("android.permission.WRITE_CALENDAR")) {
                    permissionDialog = new Dialog(this);
                    permissionDialog.setContentView(R.layout.req_permission);
                    permissionDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    permissionDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    LinearLayout ok = permissionDialog.findViewById(R.id.ok);
                    ok.setOnClickListener(new AppSettingsClick(this));
                    permissionDialog.setCancelable(false);
                    permissionDialog.show();
                    return;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialog);
                builder.setTitle("Required Permissions");
                builder.setMessage("You need to allow access to Media.");
                builder.setPositiveButton("Ok", new LocationPermissionClick(this));
                AlertDialog create = builder.create();
                create.setCancelable(false);
                create.show();
                return;
            }
            // The synced calendar ids are handed to the holiday import, which runs on the
            // background executor.
            ArrayList<Integer> arrayList = CalendarSettings.getSettings(this).getSyncedCalendarIds();
            BackgroundExecutor.execute(new HolidayImportCallback(this, arrayList));
            Toast.makeText(this, "Permission Granted..", Toast.LENGTH_SHORT).show();
            incrementHomeCounter();
        }
    }

    /**
     * Handles a deferred permission request once, refreshes the login state, and reloads the day
     * when a setting changed since the last snapshot. It then takes a new snapshot, updates layout
     * and refresh state, and attaches a banner to the exit dialog.
     */
    @Override
    public final void onResume() {
        super.onResume();
        // The flag is cleared before acting, so the recheck happens only once for each request.
        if (this.pendingPermissionRequest) {
            this.pendingPermissionRequest = false;
            if (!hasPermissions(this, permissions)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermissions(permissions, 100);
                    return;
                }
            } else {
                ArrayList<Integer> arrayList = CalendarSettings.getSettings(this).getSyncedCalendarIds();
                BackgroundExecutor.execute(new HolidayImportCallback(this, arrayList));
            }
        }
        updateLoginState();
        // Compares live settings against the snapshot. For example, after changing the text colour
        // in settings, textColor no longer matches and the day reloads with the new colour.
        if (this.textColor != CalendarSettings.getSettings(this).getTextColor()
                || this.backgroundColor != CalendarSettings.getSettings(this).getBackgroundColor()
                || this.themeIndex != ToastUtils.getThemeIndex(this)
                || !Objects.equals(this.currentDayCode, DayCodeStore.INSTANCE.getCurrentDayCode())
                || this.showHolidays != CalendarSettings.getSettings(this).isShowHolidays()
                || this.showSecondaryEvents != CalendarSettings.getSettings(this).isShowSecondaryEvents()) {
            refreshCurrentDay(this);
        }
        // Loads event types, and EventCountCallback decides from them whether event types should
        // be offered.
        CalendarSettings.getCalendarWriter(this).loadEventTypes(this, false, new EventCountCallback());
        // Week-number and lunar-date changes only force a reload in view type 4.
        if (CalendarSettings.getSettings(this).getViewType() == 4) {
            if (this.showWeekNumbers != CalendarSettings.getSettings(this).isShowWeekNumbers() || this.showLunarDates != CalendarSettings.getSettings(this).isShowLunarDates()) {
                refreshCurrentDay(this);
            }
        }
        // The snapshot is retaken after the comparisons, never before, so the next resume compares
        // against what is shown now.
        loadSettings();
        CalendarSettings.refreshState(this);
        RelativeLayout calendar_coordinator = (RelativeLayout) findCachedView(R.id.calendar_coordinator);
        ToastUtils.applyLayoutPadding(this, calendar_coordinator, 0, 0);
        RelativeLayout search_holder = (RelativeLayout) findCachedView(R.id.search_holder);
        search_holder.setBackground(new ColorDrawable(CalendarSettings.getSettings(this).getBackgroundColor()));
        updateSwipeRefresh();
        // While search is active, the menu is not rebuilt.
        if (!this.searchActive) {
            invalidateOptionsMenu();

        }
        if (exitDialog != null && exitDialog.isShowing()) {
            Cal_App_Open_Ads.isShowingAd = true;
        }
        // Clearing adsEnabled allows a loaded exit interstitial to be shown while the screen is in
        // front.
        BannerAdManager.adsEnabled = false;

        BannerAdManager.instance.attachBanner(adLayout);
        BannerAdManager.instance.loadBanner(BannerAdManager.bannerUnitPrimary, adLayout);

        String string = "cal_Logindetails_onResume";

        Log.e("CalenderEvent-----", string);
        YandexMetrica.reportEvent(string);
        AnalyticsLogger.logEvent(this, string);
    }

    @Override
    public final void onStop() {
        super.onStop();
        String str = "cal_Logindetails_onStop";
        Log.e("CalenderEvent-----", str);
        YandexMetrica.reportEvent(str);
        AnalyticsLogger.logEvent(this, str);

    }

    /**
     * Looks up each id once and serves later calls from viewCache. A null result is stored but
     * reads back as null, so the next call searches again.
     */
    @Override
    public final View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View realView = (View) this.viewCache.get(i);
        if (realView == null) {
            realView = this.findViewById(i);
            this.viewCache.put(i, realView);
        }

        return realView;
    }

    /**
     * Reads and removes the open extras, so a later call on the same intent finds nothing. A day
     * code loads that day, and an event id with an occurrence timestamp opens the event screen. It
     * returns true only for the day-code path.
     */
    public final boolean checkIsOpenIntent() {
        Log.e("kkkkkkk", "checkIsOpenIntent: ..................");

        String dayCode = getIntent().getStringExtra("day_code");
        String str2 = dayCode != null ? dayCode : "";
        int viewToOpen = getIntent().getIntExtra("view_to_open", 5);
        getIntent().removeExtra("view_to_open");
        getIntent().removeExtra("day_code");
        // Only a non-empty day code opens a view here. A view_to_open of 6 keeps the saved view
        // type, and any other value, defaulting to 5, replaces it. This branch alone returns true,
        // and that, or a fragment the view intent loaded, is what lets onCreate skip loading today.
        if (str2.length() > 0) {
            ImageView calendar_fab = (ImageView) findCachedView(R.id.addEventButton);
            ViewUtils.show(calendar_fab);
            if (viewToOpen != 6) {
                CalendarSettings.getSettings(this).setViewType(viewToOpen);
            }
            loadFragment(str2);
            return true;
        }
        long longExtra = getIntent().getLongExtra("event_id", 0);
        long longExtra2 = getIntent().getLongExtra("event_occurrence_ts", 0);
        getIntent().removeExtra("event_id");
        getIntent().removeExtra("event_occurrence_ts");
        Log.e("kkkkkk", "checkIsOpenIntent: .....11........");
        // The event screen opens only when both the id and the timestamp are non-zero. This path
        // returns false, so onCreate still loads today underneath.
        if (!(longExtra == 0 || longExtra2 == 0)) {
            Log.e("kkkkkk", "checkIsOpenIntent: .....22........");
            Intent intent = new Intent(this, Cal_new_Event_Act.class);
            intent.putExtra("event_id", longExtra);
            intent.putExtra("event_occurrence_ts", longExtra2);
            startActivity(intent);
        }
        return false;
    }

    /**
     * Adds a new adaptive banner to the banner container, sized to the screen width in dp. For
     * example, 1080 px at density 3.0 gives a width of 360, with an inline maximum height of 70.
     * Each call adds a new AdView.
     */
    public final void setupBannerAd(String Ad_unit) {

        this.bannerLayout = (LinearLayout) findViewById(R.id.ll_banner);
        this.bannerTextView = (TextView) findViewById(R.id.banner_txt);

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);

        AdView mAdView = new AdView(this);
        mAdView.setAdUnitId(Ad_unit);
        this.bannerLayout.addView(mAdView);

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.setAdSize(AdSize.getInlineAdaptiveBannerAdSize(adWidth, 70));
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new CustomAdListener());
    }

    /**
     * Banner listener. On the first failure it swaps in the fallback unit once. On a load it
     * clears the placeholder text.
     */
    private final class CustomAdListener extends AdListener {
        CustomAdListener() {
            super();
        }

        @Override
        public void onAdFailedToLoad(LoadAdError error) {
            Log.e(logTag, "onAdFailedToLoad.....Google_Adaptive_Banner..MainActivity......" + error.getMessage());

            if (!bannerAdRetried) {
                bannerAdRetried = true;
                // The failed view, the last one added, makes room for the fallback's.
                bannerLayout.removeViewAt(bannerLayout.getChildCount() - 1);
                setupBannerAd(BannerAdManager.bannerUnitFallback);
            }
        }

        @Override
        public void onAdLoaded() {
            bannerTextView.setText("");
            Log.e(logTag, "onAdLoaded...Google_Adaptive_Banner...MainActivity.......");
        }
    }



    /**
     * Receives the import result as a Boolean. Only true schedules ImportRefreshRunnable on the UI
     * thread, and false leaves the screen as it is.
     */
    public final class FileImportCallback extends Lambda implements ResultCallback {
        @Override
        public final Object invoke(Object val) {
            if ((Boolean) val) {
                activity.runOnUiThread(new ImportRefreshRunnable(this));
            }

            return Unit.INSTANCE;
        }


        public final Cal_Home_Act activity = Cal_Home_Act.this;

        public FileImportCallback() {
            super(1);
        }
    }

    /**
     * Starts a sync through the sync manager. The completion callback reloads the top fragment,
     * shows the completion toast for a manual refresh, and stops the spinner, posting the UI work
     * with runOnUiThread.
     */
    public final class RefreshAction extends Lambda implements ResultSupplier {
        @Override
        public final Object invoke() {
            CalendarSettings.getSyncManager(this.activity).startSync(true, new ResultSupplier() {
                @Override
                public final Object invoke() {
                    Cal_Home_Act home = RefreshAction.this.activity;
                    home.runOnUiThread(home.new RefreshRunnable());
                    if (home.manualRefresh) {
                        ToastUtils.showToast(home, R.string.complete_refresh, 0);
                    }
                    home.runOnUiThread(home.new StopRefreshRunnable());

                    return Unit.INSTANCE;
                }
            });
            return Unit.INSTANCE;
        }

        public final Cal_Home_Act activity = Cal_Home_Act.this;

        public RefreshAction() {
            super(0);
        }
    }

    /**
     * Receives the loaded event types. Event types are hidden only when there is at most one and
     * the displayed set is not empty. For example, one type with a displayed set of {1} gives
     * false, no types with an empty set gives true, and three types give true.
     */
    public final class EventCountCallback extends Lambda implements ResultCallback {
        @Override
        public final Object invoke(Object val) {
            ArrayList it = (ArrayList) val;
            int size = it.size();
            boolean show = true;

            if (size <= 1 && !CalendarSettings.getSettings(activity).getDisplayEventTypes().isEmpty()) {
                show = false;
            }

            // Only the field changes, and nothing else is redrawn here.
            if (show != activity.showEventTypes) {
                Cal_Home_Act mainActivity = activity;
                mainActivity.showEventTypes = show;

            }

            return Unit.INSTANCE;
        }

        public final Cal_Home_Act activity = Cal_Home_Act.this;

        public EventCountCallback() {
            super(1);
        }
    }

}
