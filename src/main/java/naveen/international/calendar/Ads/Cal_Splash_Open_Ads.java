/*
 * Loads one app-open ad and shows it during the splash phase, then moves the user on to either the
 * home screen or the country list, based on the "s_country" preference. The constructor registers
 * the object for activity callbacks and for process foreground events. Those callbacks keep the
 * static activity reference and the paused flag current, and whenever the process comes to the
 * foreground before the splash is marked shown, they call showAd. showAd starts a load when no
 * fresh ad is held, and a successful load can call showAd itself. All state is static and shared
 * with FallbackLaunchTask, which is posted once a load fails after the single retry has been used.
 */
package naveen.international.calendar.Ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import ads.BannerAdManager;
import ads.InterstitialAdManager;
import db.AnalyticsLogger;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.yandex.metrica.YandexMetrica;

import java.util.Date;

import naveen.international.calendar.All_Act.Cal_All_Countrys_Act;
import naveen.international.calendar.All_Act.Cal_Home_Act;
import naveen.international.calendar.All_Act.Cal_Splash_Act;

public class Cal_Splash_Open_Ads implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

    /**
     * The loaded ad. Null means none is held: it starts null and is cleared again after the ad is
     * dismissed or fails to show.
     */
    public static AppOpenAd appOpenAd = null;
    /**
     * The latest started, resumed or paused activity. Any destroyed activity sets it back to null.
     * It is both the surface the ad is shown on and the context used to launch the next screen.
     */
    public static Activity activity;
    public static Cal_Splash_Open_Ads instance;
    public static Cal_MainApplication application;
    /**
     * Set once the ad has been displayed. While it is true, showAd returns early.
     */
    public static boolean showing = false;
    /**
     * Guards against overlapping loads. It must be cleared before loadAd is called again, or the
     * guard makes that call return at once.
     */
    public static boolean loading = false;
    public static boolean loadFailed = false;
    /**
     * True from onActivityPaused until onActivityResumed. While true, it blocks showing from the
     * load callback, navigation after a failed show, and the fallback launch.
     */
    public static boolean paused = false;
    /**
     * Once set, nothing here clears it, so a process gets exactly one load retry.
     */
    public static boolean retried = false;
    /**
     * Set together with handler only after the final load failure, so that onActivityPaused can
     * cancel the pending fallback.
     */
    public FallbackLaunchTask fallbackTask;

    public static long loadTime = 0;
    public Handler handler = null;
    public static boolean isAdAvailable() {

        // 14400000 ms is 4 × 60 × 60 × 1000, which is four hours. An ad loaded at time t is still
        // usable at t+3h59m but not at t+4h.
        boolean wasLoadTimeLessThanNHoursAgo = new Date().getTime() - loadTime < 14400000L;
        return Cal_Splash_Open_Ads.appOpenAd != null && wasLoadTimeLessThanNHoursAgo;
    }

    public Cal_Splash_Open_Ads(Cal_MainApplication myApplication, Activity act) {
        activity = act;
        instance = this;
        application = myApplication;
        // Both registrations deliver their callbacks to this object. Because instance is static, a
        // later construction replaces the earlier one as the target of the failure-path fields.
        application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        Log.e("CreditCardEvents-----", "call");
        Log.e("CreditCardEvents-----", "SplashAct_splashopen_init");
        AnalyticsLogger.logEvent(Cal_MainApplication.firebaseAnalytics, "SplashAct_splashopen_init", "SplashAct_splashopen_init");
    }

    /**
     * Returns at once while a load is running or a fresh ad is already held, so repeated calls
     * merge into one request.
     */
    public static void loadAd(final String googleId) {
        if (loading || isAdAvailable()) {
            return;
        }
        loading = true;

        Bundle extras = new Bundle();
        // Passes the content rating cap from BannerAdManager to the AdMob adapter with every
        // request.
        extras.putString("max_ad_content_rating", BannerAdManager.maxAdContentRating);
        AdRequest request = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras).build();

        Cal_MainApplication.firebaseAnalytics.logEvent("Splashopen_load_ad", new Bundle());
        Log.e("CreditCardEvents-----", ".......Constant.GOOGLE_APPOPEN........:" + BannerAdManager.appOpenUnitB);
        YandexMetrica.reportEvent("Splashopen_load_ad");



        AppOpenAd.load(Cal_Splash_Open_Ads.application, googleId, request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                appOpenAd = ad;
                loading = false;
                loadFailed = false;
                // Stamps the start of the four-hour freshness window checked by isAdAvailable.
                loadTime = (new Date()).getTime();

                Log.e("CreditCardEvents-----", "Splashopen_adloaded");

                Cal_MainApplication.firebaseAnalytics.logEvent("Splashopen_adloaded", new Bundle());
                YandexMetrica.reportEvent("Splashopen_adloaded");

                Log.e("CreditCardEvents-----", "onAdLoaded----." + activity);

                Log.e("CreditCardEvents-----", "Glob.online_splash_appopn----." + BannerAdManager.yesNoPrefA);
                // The ad is shown straight from the load only when yesNoPrefA and ratingFlag are
                // both not exactly "yes", the splash has not been handled, an activity is held,
                // the ad is fresh and the app is not paused. Otherwise the ad stays cached for a
                // later showAd.
                if (!(BannerAdManager.yesNoPrefA.matches("yes"))) {
                    Log.e("CreditCardEvents-----", "issplashshowed----." + Cal_Splash_Act.splashShown);
                    if(!Cal_Splash_Act.splashShown && !BannerAdManager.ratingFlag.matches("yes")){
                        if (activity != null && Cal_Splash_Open_Ads.isAdAvailable()) {
                            if(!paused) {
                                Log.e("CreditCardEvents-----", "Splashopen_show_from_load");
                                AnalyticsLogger.logEvent(Cal_MainApplication.firebaseAnalytics, "Splashopen_show_from_load", "Splashopen_show_from_load");

                                showAd(activity);
                            }
                        }
                    }
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {

                Log.e("CreditCardEvents-----", "onAdFailedToLoad----.");

                // On the first failure, loading is cleared so the recursive call passes its guard.
                // The retry uses appOpenUnitA, whereas showAd loads with appOpenUnitB.
                if (!retried) {
                    loading = false;
                    retried = true;
                    loadAd(BannerAdManager.appOpenUnitA);

                } else {
                    // On the second failure, no more loads are attempted from here. Instead, the
                    // splash is given 3.5 seconds before FallbackLaunchTask tries to move on
                    // without an ad.
                    loading = false;
                    loadFailed = true;

                    Log.e("CreditCardEvents-----", "Splashopen_failed_load");
                    AnalyticsLogger.logEvent(Cal_MainApplication.firebaseAnalytics, "Splashopen_failed_load", "Splashopen_failed_load");

                    // The Handler binds to the looper of the thread running this callback. It is
                    // stored on instance so that onActivityPaused can remove the task.
                    instance.handler = new Handler();
                    instance.fallbackTask = new FallbackLaunchTask();
                    instance.handler.postDelayed(instance.fallbackTask, 3500L);
                }
            }
        });
    }




    /**
     * Checks run in a fixed order: connectivity, then whether an ad is already showing, then
     * freshness. Only then is the full-screen callback attached and the ad shown.
     */
    public static void showAd(Activity activity) {
        Log.e("CreditCardEvents-----", "........isSplashShowingAd.........: "+showing);


        NetworkInfo networkInfo = null;
        // If activity is null, the lookup throws inside this try. networkInfo stays null, so a
        // missing activity is treated like having no connection and the method returns quietly.
        try {
            networkInfo = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        boolean isConnected = (networkInfo != null && networkInfo.isConnectedOrConnecting());

        if (!isConnected) {
            return;
        }

        if (showing) {
            Log.e("CreditCardEvents-----", "The app open ad is already showing.");
            return;
        }

        // No fresh ad is ready, so start loading one instead of showing.
        if (!isAdAvailable()) {

            // Starting a load here does not show anything now. A successful load may still show
            // the ad through the onAdLoaded path.
            loadAd(BannerAdManager.appOpenUnitB);
            return;
        }

        Log.d("CreditCardEvents-----", "Will show ad."+paused);
        AnalyticsLogger.logEvent(Cal_MainApplication.firebaseAnalytics, "Splashopen_showif_avail", "Splashopen_showif_avail");

        appOpenAd.setFullScreenContentCallback(
                new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Set the reference to null so isAdAvailable() returns false.
                        Cal_Splash_Open_Ads.appOpenAd = null;

                        Log.e("CreditCardEvents-----", "onAdDismissedFullScreenContent.");
                        // Starts the interstitial cooldown only when adsFlag is exactly "yes".
                        if (BannerAdManager.adsFlag.matches("yes")) {
                            InterstitialAdManager.startCooldown();
                            Log.e("ekfjnk", "onAdDismissedFullScreenContent.");
                        }
                        BannerAdManager.bannerVisible = true;
                        showing = true;
                        Log.e("CreditCardEvents-----", "Splashopen_ad_closed");

                        Cal_MainApplication.firebaseAnalytics.logEvent("Splashopen_ad_closed", new Bundle());
                        YandexMetrica.reportEvent("Splashopen_ad_closed");

                        // Navigation runs 50 ms later. It reads the static activity at run time,
                        // not the parameter, and marks the splash handled before launching.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
                                boolean allCountry = preferences.getBoolean("s_country", false);
                                Cal_Splash_Act.splashShown = true;

                                Log.e("kkkkkkkk", "Splashopen_ad_closed name: " + allCountry);
                                // s_country true goes to the home screen. False or never stored
                                // goes to the country list.
                                if (allCountry) {
                                    activity.startActivity(new Intent(activity, Cal_Home_Act.class));
                                } else {
                                    activity.startActivity(new Intent(activity, Cal_All_Countrys_Act.class));
                                }
                                // Finishing the current activity keeps Back from returning to it.
                                activity.finish();
                            }

                        }, 50);


                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {

                        Log.e("CreditCardEvents-----", "onAdFailedToShowFullScreenContent: " + paused);

                        // Set the reference to null so isAdAvailable() returns false.
                        Cal_Splash_Open_Ads.appOpenAd = null;
                        showing = false;

                        Log.e("CreditCardEvents-----", "Splashopen_failed_toshow");
                        AnalyticsLogger.logEvent(Cal_MainApplication.firebaseAnalytics, "Splashopen_failed_toshow", "Splashopen_failed_toshow");

                        // Navigates only if the app is not paused and nothing else has handled the
                        // splash. Setting splashShown first stops the fallback and foreground
                        // paths from launching a second time.
                        if (!paused && !Cal_Splash_Act.splashShown) {
                            Cal_Splash_Act.splashShown = true;

                            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
                            boolean allCountry = preferences.getBoolean("s_country", false);

                            if (allCountry) {
                                activity.startActivity(new Intent(activity, Cal_Home_Act.class));
                            } else {
                                activity.startActivity(new Intent(activity, Cal_All_Countrys_Act.class));
                            }
                            activity.finish();
                        }
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        Log.e("CreditCardEvents-----", "onAdShowedFullScreenContent.......");
                        showing = true;
                        // Marking the splash handled here stops onMoveToForeground, the load
                        // callback and the fallback from acting again while or after the ad is on
                        // screen.
                        Cal_Splash_Act.splashShown = true;
                        BannerAdManager.bannerVisible = true;
                        Log.d("CreditCardEvents-----", "Splashopen_Showed_full");
                        AnalyticsLogger.logEvent(Cal_MainApplication.firebaseAnalytics, "Splashopen_Showed_full", "Splashopen_Showed_full");
                    }
                });
        appOpenAd.show(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Points instance back at this object on every activity creation.
        instance = this;
    }

    @Override
    public void onActivityStarted(Activity act) {
        // Tracks the newest started activity as the show and launch target.
        activity = act;

        if (activity != null) {

            Log.e("CreditCardEvents-----", "Splashopen_act_start");
            AnalyticsLogger.logEvent(Cal_MainApplication.firebaseAnalytics, "Splashopen_act_start", "Splashopen_act_start");
        }


    }

    @Override
    public void onActivityResumed(Activity activity) {
        Cal_Splash_Open_Ads.activity = activity;
        // Clearing paused here re-enables showing from the load callback and navigation after a
        // failed show.
        paused = false;

        Log.e("CreditCardEvents-----", "Splashopen_onActivityResumed");
        AnalyticsLogger.logEvent(Cal_MainApplication.firebaseAnalytics, "Splashopen_onActivityResumed", "Splashopen_onActivityResumed");

    }

    @Override
    public void onActivityStopped(Activity activity) {
        Log.e("CreditCardEvents-----", "onActivityStopped----.");


        Log.e("CreditCardEvents-----", "Splashopen_onActivityPaused");
        AnalyticsLogger.logEvent(Cal_MainApplication.firebaseAnalytics, "Splashopen_onActivityPaused", "Splashopen_onActivityPaused");


    }


    @Override
    public void onActivityPaused(Activity activity) {
        Log.e("CreditCardEvents-----", "onActivityPaused: " + fallbackTask);
        // Setting paused and removing the pending fallback keeps navigation from happening while
        // the app is not in front. Resuming does not post the task again.
        paused = true;
        Cal_Splash_Open_Ads.activity = activity;

        Log.e("CreditCardEvents-----", "onActivityPausedmHandler:::: " + handler);

        if (handler != null && fallbackTask != null) {
            handler.removeCallbacks(fallbackTask);

        }

        Log.e("CreditCardEvents-----", "Splashopen_onActivityPaused");
        AnalyticsLogger.logEvent(Cal_MainApplication.firebaseAnalytics, "Splashopen_onActivityPaused", "Splashopen_onActivityPaused");

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Log.e("CreditCardEvents-----", "onActivityDestroyed----.");

        // Clears the shared reference whichever activity is destroyed. The next start or resume
        // sets it again.
        Cal_Splash_Open_Ads.activity = null;

        Log.e("CreditCardEvents-----", "Splashopen_onActivityDestroyed");
        AnalyticsLogger.logEvent(Cal_MainApplication.firebaseAnalytics, "Splashopen_onActivityDestroyed", "Splashopen_onActivityDestroyed");

    }

    /**
     * Runs when the whole process comes to the foreground. Until the splash has been handled, it
     * tries to show, or to start loading, an ad on the current activity.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground() {
        Log.e("onResume", "onMoveToForeground: .........................");

        instance = this;



        if(!Cal_Splash_Act.splashShown){

            Log.e("CreditCardEvents-----", "Splashopen_showif_moveto");
            AnalyticsLogger.logEvent(Cal_MainApplication.firebaseAnalytics, "Splashopen_showif_moveto", "Splashopen_showif_moveto");

            showAd(activity);
        }

        Log.e("CreditCardEvents-----", "Splashopen_movetoforeground");
        AnalyticsLogger.logEvent(Cal_MainApplication.firebaseAnalytics, "Splashopen_movetoforeground", "Splashopen_movetoforeground");


    }



}
