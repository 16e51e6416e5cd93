/*
 * Reacts to the splash screen's network dialog being dismissed. It logs and records an analytics
 * event. Then, unless dialogDismissed is set, it either restarts the splash timer at once when a
 * network is available or schedules a check three seconds later. The check's Handler and Runnable
 * are stored on the activity as handler and splashTimeout and reused once made. When the check
 * runs it tests the network again and either starts the splash timer or shows the network dialog
 * again.
 */
package app.calendar.handlers;

import android.content.DialogInterface;
import android.os.Handler;
import android.util.Log;

import db.AnalyticsLogger;
import naveen.international.calendar.Ads.Cal_MainApplication;
import naveen.international.calendar.All_Act.Cal_Splash_Act;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final Cal_Splash_Act activity;

    public DialogDismissListener(Cal_Splash_Act activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        Log.e("splashscreen", "pau_res:::isshowingdismiss: " + activity.dialogDismissed);
        Log.e("CreditCardEvents-----", "Internet_dialog_dismiss");
        AnalyticsLogger.logEvent(Cal_MainApplication.firebaseAnalytics, "Internet_dialog_dismiss", "Internet_dialog_dismiss");

        Cal_Splash_Act splash = activity;
        // When dialogDismissed is true the dismissal does nothing beyond logging; otherwise the
        // flag is set to false before connectivity is checked.
        if (!splash.dialogDismissed) {
            activity.dialogDismissed = false;
            if (splash.isNetworkAvailable(splash)) {
                Cal_Splash_Act splashAct = activity;
                splashAct.startSplashTimer(splashAct.splashDelay);
            } else {
                Log.e("splashscreen", "alertDialog---mHandler------" + activity.handler);
                Log.e("splashscreen", "alertDialog---runnable------" + activity.splashTimeout);
                Cal_Splash_Act current = activity;
                // The Handler and Runnable are built only if either is missing, so later
                // dismissals post the existing runnable rather than creating new ones.
                if (current.handler == null || current.splashTimeout == null) {
                    activity.handler = new Handler();
                    activity.splashTimeout = new Runnable() {
                        @Override
                        public void run() {
                            if (activity.isNetworkAvailable(activity)) {
                                Log.e("splashscreen", "alertDialog---33------" + activity.splashTimeout);
                                Cal_Splash_Act retrying = activity;
                                retrying.startSplashTimer(retrying.splashDelay);
                            } else {
                                Log.e("splashscreen", "alertDialog---0000------" + activity.splashTimeout);
                                // The dialog is not shown again once the activity is finishing.
                                if (!activity.isFinishing()) {
                                    Log.e("splashscreen", "alertDialog---1111------" + activity.splashTimeout);
                                    activity.showNetworkDialog();
                                }
                            }
                        }
                    };
                }
                // Runs on every offline dismissal, whether the runnable was just built or already
                // existed; the delay is 3000 ms.
                activity.handler.postDelayed(activity.splashTimeout, 3000);
            }
        }
    }
}
