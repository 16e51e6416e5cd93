/*
 * Shows a meetings screen whose content depends on a Google sign-in flag, "islogin", kept in the
 * default SharedPreferences. onCreate binds the views and wires the toolbar, the login card and
 * the add-meeting button. Tapping the login card checks connectivity and, unless the user is
 * already signed in, launches the Google sign-in intent with request code 123. onActivityResult
 * handles that code, stores the account details and sets the flag. Each onResume then reads the
 * flag: when it is set, onResume computes a time window and hands a MeetingEventsLoader to
 * BackgroundExecutor; when it is not, onResume shows the not-logged-in layout.
 */
package naveen.international.calendar.All_Act;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.yandex.metrica.YandexMetrica;

import app.events.CalendarWriter;
import app.events.MeetingEventsLoader;

import db.AnalyticsLogger;

import app.calendar.handlers.MeetingsLoadedCallback;

import app.models.CalendarEvent;

import calendar.events.CalendarSettings;

import app.ui.BitmapUtils;

import core.BackgroundExecutor;

import java.util.ArrayList;

import naveen.international.calendar.Ads.Cal_MainApplication;
import naveen.international.calendar.R;

import org.joda.time.DateTime;

public class Cal_Meeting_drawer_Act extends app.calendar.handlers.TransactionRunner {

    /**
     * Views bound in onCreate. The visibility of notLoginLayout and addMeetingView is switched by
     * sign-in state in both onActivityResult and onResume.
     */
    public LinearLayout loginCard, notLoginLayout, noDataLayout;
    public ArrayList<CalendarEvent> meetings = new ArrayList<>();
    public SharedPreferences preferences;
    public View addMeetingView;
    public GoogleSignInClient googleSignInClient;
    /**
     * Epoch-second bounds of the load window. Both stay zero until the first onResume that finds
     * the user signed in, and they are recomputed on every such resume.
     */
    public long minFetchedTS, maxFetchedTS;
    public RecyclerView meetingRecyclerView;
    public Toolbar toolbar;
    public FirebaseAnalytics firebaseAnalytics;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_meeting);

        AnalyticsLogger.logEvent(this, "cal_MeetingActivity");

        // requestEmail makes the account carry an email address, which onActivityResult logs and
        // stores under "email".
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();

        // Its only use in this class is to build the sign-in intent when the login card is tapped.
        googleSignInClient = GoogleSignIn.getClient(this, gso);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        // The toolbar's navigation icon closes this activity rather than navigating up to a
        // parent.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        noDataLayout = (LinearLayout) findViewById(R.id.nodata);
        loginCard = (LinearLayout) findViewById(R.id.login_card);
        addMeetingView = findViewById(R.id.add_meeting);
        notLoginLayout = (LinearLayout) findViewById(R.id.lin_not_login);
        meetingRecyclerView = (RecyclerView) findViewById(R.id.meeting_recycler_view);

        loginCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                // isConnected is false when there is no active network at all, and in that case
                // the code shows the connection toast.
                boolean isConnected = activeNetwork != null && activeNetwork.isConnected();
                if (isConnected) {
                    GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(Cal_Meeting_drawer_Act.this);
                    // With a cached Google account and "islogin" stored, tapping the card does
                    // nothing visible. Otherwise sign-in starts, and its result stores "islogin".
                    if (account != null && preferences.getBoolean("islogin", false)) {
                        account.getGivenName();
                        account.getFamilyName();
                    } else {
                        loginCard.setVisibility(View.VISIBLE);
                        // The request code 123 must match the check in onActivityResult. Otherwise
                        // the result is passed only to the superclass and the flag is never
                        // stored.
                        startActivityForResult(googleSignInClient.getSignInIntent(), 123);
                    }

                } else {
                    Toast.makeText(Cal_Meeting_drawer_Act.this, "Please check your internet connection..", Toast.LENGTH_SHORT).show();
                }

            }
        });

        addMeetingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(Cal_Meeting_drawer_Act.this, Cal_Meet_Details_Act.class);
                startActivity(i);
            }
        });

        // The same event name is also sent to Firebase with an empty bundle and to Yandex, in
        // addition to the AnalyticsLogger call made earlier.
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle1 = new Bundle();
        firebaseAnalytics.logEvent("cal_MeetingActivity", bundle1);

        YandexMetrica.reportEvent("cal_MeetingActivity");

    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results carrying any other request code are left to the superclass call above.
        if (requestCode == 123) {

            // getResult(ApiException.class) below throws when sign-in failed or was cancelled, so
            // the success branch runs only for a real account.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            Log.e("kkkkkk", "...................task.isSuccessful().." + task.isSuccessful());
            Log.e("kkkkkk", "...................task.isComplete().." + task.isComplete());
            Log.e("kkkkkk", "...................task.isCanceled().." + task.isCanceled());

            try {
                GoogleSignInAccount account = task.getResult(ApiException.class);
                if (account != null) {
                    // The layout switches straight away. The later onResume reads the flag stored
                    // below and loads the meetings.
                    notLoginLayout.setVisibility(View.GONE);
                    addMeetingView.setVisibility(View.VISIBLE);
                    account.getId();
                    // Concatenating with an empty string turns a null name into the text "null",
                    // which is why the checks below compare against "null". For example, a missing
                    // given name becomes "null" and is then replaced by the app name.
                    String fName = "" + account.getGivenName();
                    String lName = "" + account.getFamilyName();

                    // The literal text "null" is stored when the account has no photo, so readers
                    // of "pic_url" must treat that string as meaning no picture.
                    String pic_url = "null";
                    if (account.getPhotoUrl() != null) {
                        pic_url = account.getPhotoUrl().toString();
                    }

                    if (fName.equals("") || fName.equals("null")) {
                        fName = getResources().getString(R.string.app_name);
                    }
                    // A missing family name, stored as "" or "null", falls back to "User".
                    if (lName.equals("") || lName.equals("null")) {
                        lName = "User";
                    }
                    Log.e("kkkkkkkkkk", "account.getId()............getEmail......: " + account.getEmail());
                    Log.e("kkkkkkkkkk", "account.getId()..............account.getId()..............: " + account.getId());
                    Log.e("kkkkkkkkkk", "account.getId()................fname............: " + fName);
                    Log.e("kkkkkkkkkk", "account.getId()..................lname..........: " + lName);
                    Log.e("kkkkkkkkkk", "account.getId()................pic_url............: " + pic_url);

                    Toast.makeText(this, "Login successfully", Toast.LENGTH_SHORT).show();

                    // apply() updates the in-memory preferences at once, so the onResume that
                    // follows this result already sees "islogin" as true.
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putBoolean("islogin", true);
                    editor.putString("ac_id", account.getId());
                    editor.putString("f_name", fName);
                    editor.putString("l_name", lName);
                    editor.putString("email", account.getEmail());
                    editor.putString("pic_url", pic_url);
                    editor.apply();
                }

            } catch (ApiException e) {
                // On failure nothing is stored, so the screen stays in its not-logged-in state.
                Log.w("Error message", "signInResult:failed code=" + e.getStatusCode());
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // The event is logged before super.onBackPressed finishes the activity.
        AnalyticsLogger.logEvent(this, "cal_MeetingActivity_onback");
        super.onBackPressed();
    }

    @SuppressLint("LongLogTag")
    @Override
    public final void onPause() {
        super.onPause();
        Log.e("CalenderEvent-----", "cal_Meeting_Activity_onPause");
        YandexMetrica.reportEvent("cal_Meeting_Activity_onPause");
        // This call uses the application context, whereas onCreate and onBackPressed pass the
        // activity itself.
        AnalyticsLogger.logEvent(Cal_MainApplication.appContext, "cal_Meeting_Activity_onPause");
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Only onActivityResult sets this flag, and nothing in this class clears it.
        if (preferences.getBoolean("islogin", false)) {
            notLoginLayout.setVisibility(View.GONE);
            addMeetingView.setVisibility(View.VISIBLE);

            // These lines log the previous window, which is zero on the first load, before it is
            // recomputed.
            Log.e("kkkkkkkkk", "invoke: ........minFetchedTS............" + minFetchedTS);
            Log.e("kkkkkkkkk", "invoke: ........maxFetchedTS............" + maxFetchedTS);

            // The lower bound lies getDisplayPastEvents() minutes in the past. With a setting of
            // 60 at 10:00, the window starts at 09:00, converted to epoch seconds.
            minFetchedTS = BitmapUtils.toEpochSeconds(new DateTime().minusMinutes(CalendarSettings.getSettings(this).getDisplayPastEvents()));
            // The upper bound is six months ahead of the same moment, so each resume loads a
            // rolling window of about six months.
            maxFetchedTS = BitmapUtils.toEpochSeconds(new DateTime().plusMonths(6));

            CalendarWriter writer = CalendarSettings.getCalendarWriter(this);

            MeetingsLoadedCallback callback = new MeetingsLoadedCallback(this);

            Log.e("kkkkkkkk", ":............getEvents....... ");
            // Loading runs off the main thread through BackgroundExecutor, and the results arrive
            // through the callback that holds this activity. The list can therefore fill in after
            // onResume has returned.
            BackgroundExecutor.execute(new MeetingEventsLoader(writer, minFetchedTS, maxFetchedTS, -1L, true, callback));
        } else {
            // When the user is not signed in, no loader runs and the add-meeting entry is hidden.
            notLoginLayout.setVisibility(View.VISIBLE);
            addMeetingView.setVisibility(View.GONE);
        }

        Log.e("CalenderEvent-----", "cal_Meeting_Activity_onresume");
        YandexMetrica.reportEvent("cal_Meeting_Activity_onresume");
        AnalyticsLogger.logEvent(Cal_MainApplication.appContext, "cal_Meeting_Activity_onresume");
    }

}
