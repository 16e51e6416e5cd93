/*
 * Shows a screen through ScreenHelper when the activity is created, passing the snooze time read
 * from CalendarSettings and two callbacks: one closes the activity without animation, the other
 * takes an integer and runs SetEventDurationAction with it on BackgroundExecutor. Creation, pause
 * and resume are each reported to analytics: Firebase and Yandex Metrica on create, and Yandex
 * Metrica plus AnalyticsLogger on pause and resume.
 */
package naveen.international.calendar.All_Act;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.yandex.metrica.YandexMetrica;

import naveen.international.calendar.Ads.Cal_MainApplication;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import calendar.events.CalendarSettings;
import screen.ScreenHelper;
import core.BackgroundExecutor;
import db.AnalyticsLogger;

public final class Cal_Alarm_Act extends AppCompatActivity {

    public static final int defaultValue = 0;
    /**
     * Assigned only in onCreate, so it is null before that call.
     */
    public FirebaseAnalytics firebaseAnalytics;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

         // The snooze time is read again from settings each time the activity is created.
         ScreenHelper.show(this, CalendarSettings.getSettings(this).getSnoozeTime(), true, false, new FinishActivityAction(), new IntCallback(this));

        Log.d("cal_fire_log--","cal_SnoozeReminderActivity");
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle2 = new Bundle();
        // The bundle is empty, so the Firebase event carries no parameters.
        firebaseAnalytics.logEvent("cal_SnoozeReminderActivity", bundle2);
        YandexMetrica.reportEvent("cal_SnoozeReminderActivity");

    }

    @SuppressLint("LongLogTag")
    @Override
    public final void onPause() {
        super.onPause();
        Log.e("CalenderEvent-----","cal_AlarmActivity_onpause");
        YandexMetrica.reportEvent("cal_AlarmActivity_onpause");
        // Logs with the application context from Cal_MainApplication, not with this activity.
        AnalyticsLogger.logEvent(Cal_MainApplication.appContext, "cal_AlarmActivity_onpause");

    }

    @Override
    public final void onResume() {
        super.onResume();
        Log.e("CalenderEvent-----","cal_AlarmActivity_onresume");
        YandexMetrica.reportEvent("cal_AlarmActivity_onresume");
        AnalyticsLogger.logEvent(Cal_MainApplication.appContext, "cal_AlarmActivity_onresume");

    }

    // Finishes this activity without a transition animation.
    public final class FinishActivityAction extends Lambda implements Function0 {

        public final Cal_Alarm_Act activity;

        public FinishActivityAction() {
            // The arity passed to Lambda must match the interface: 0 for Function0 here, 1 for
            // Function1 in IntCallback.
            super(0);
            this.activity = Cal_Alarm_Act.this;
        }

        @Override
        public final Object invoke() {
            activity.finish();
            // Called right after finish(); passing 0 for both enter and exit resources turns off
            // the closing transition.
            activity.overridePendingTransition(defaultValue, 0);
            return Unit.INSTANCE;
        }

    }

    public final class IntCallback extends Lambda implements Function1 {

        public final Cal_Alarm_Act activity;

        /**
         * The outer activity is passed in explicitly; onCreate supplies this.
         */
        public IntCallback(Cal_Alarm_Act activity) {
            super(1);
            this.activity = activity;

        }

        @Override
        public final Object invoke( Object obj) {
            // The callback receives an Integer in an untyped Object, so anything else fails this
            // cast with a ClassCastException. The work is handed to BackgroundExecutor instead of
            // being run on this thread.
            BackgroundExecutor.execute(new SetEventDurationAction(this, (Integer) obj));
            // Returns Unit.INSTANCE, as Kotlin function types expect from a callback with no
            // result.
            return Unit.INSTANCE;
        }

    }
}
