/*
 * Moves on from the splash screen when no app-open ad could be loaded. Cal_Splash_Open_Ads posts
 * it with a delay, and onActivityPaused can cancel it. It reads the same static flags as the ad
 * callbacks, so it does nothing if one of them has already launched the next screen.
 */
package naveen.international.calendar.Ads;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import ads.BannerAdManager;
import db.AnalyticsLogger;

import naveen.international.calendar.All_Act.Cal_All_Countrys_Act;
import naveen.international.calendar.All_Act.Cal_Home_Act;
import naveen.international.calendar.All_Act.Cal_Splash_Act;

public final class FallbackLaunchTask implements Runnable {
    @Override
    public void run() {
        // Acts only when yesNoPrefA and ratingFlag are not exactly "yes", the splash has not been
        // handled, the app is not paused and an activity is held.
        if (!BannerAdManager.yesNoPrefA.matches("yes") &&
                !Cal_Splash_Act.splashShown &&
                !(Cal_Splash_Open_Ads.paused) &&
                !BannerAdManager.ratingFlag.matches("yes") &&
                Cal_Splash_Open_Ads.activity != null) {

            Log.e("TAG", "onAdFailedToLoad::isnetwork_no: " + Cal_Splash_Act.networkDialogShowing);
            // While the network dialog is showing, the task ends without navigating and is not
            // posted again.
            if (!Cal_Splash_Act.networkDialogShowing) {

                Cal_Splash_Act.splashShown = true; // ✅ mark splash as handled
                Log.e("CreditCardEvents-----", "Splashopen_intent_from_fail");
                AnalyticsLogger.logEvent(Cal_MainApplication.firebaseAnalytics, "Splashopen_intent_from_fail", "Splashopen_intent_from_fail");

                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(Cal_Splash_Open_Ads.activity);
                boolean allCountry = preferences.getBoolean("s_country", false);

                // Uses the same routing as the ad callbacks: home when s_country is true,
                // otherwise the country list.
                if (allCountry) {
                    Cal_Splash_Open_Ads.activity.startActivity(new Intent(Cal_Splash_Open_Ads.activity, Cal_Home_Act.class));
                    Cal_Splash_Open_Ads.activity.finish();
                } else {
                    Cal_Splash_Open_Ads.activity.startActivity(new Intent(Cal_Splash_Open_Ads.activity, Cal_All_Countrys_Act.class));
                    Cal_Splash_Open_Ads.activity.finish();
                }
            }
        }
    }
}
