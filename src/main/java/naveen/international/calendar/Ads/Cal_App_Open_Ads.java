/*
 * Manages one cached app-open ad for the whole process. It loads an ad into the static appOpenAd
 * and tracks the front activity through activity lifecycle callbacks. On each process ON_START it
 * shows the cached ad in that activity if the ad is under four hours old; otherwise it requests a
 * new one. The constructor registers both listeners, so nothing here runs until an instance is
 * created with the application. Most steps also log a Firebase event when
 * Cal_MainApplication.firebaseAnalytics is set.
 */
package naveen.international.calendar.Ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import ads.AppOpenAdCallback;
import ads.BannerAdManager;
import db.AnalyticsLogger;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

public class Cal_App_Open_Ads implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    private static final String LOG_TAG = "CreditCardEvents-----";
    /**
     * Replaced on every loadAd call. On success it stores the ad and its load time; on failure it
     * may trigger one retry.
     */
    public  AppOpenAd.AppOpenAdLoadCallback loadCallback;
    /**
     * Static, so the cached ad and the two flags below are shared by every instance.
     */
    public static AppOpenAd appOpenAd = null;
    public static boolean isShowingAd = false;
    /**
     * Set on the first load failure, and nothing in this class sets it back to false, so at most
     * one retry, with bannerUnitB, is made from here.
     */
    public static Boolean hasRetriedLoad = false;

    public Activity currentActivity;
    /**
     * Epoch milliseconds of the last successful load. While it is 0 the age check fails, because
     * the difference is the whole current epoch time.
     */
    public long loadTime = 0;

    public  Cal_MainApplication application;

    public Cal_App_Open_Ads(Cal_MainApplication application) {
        Log.d(LOG_TAG, "callll");
        this.application = application;
        this.application.registerActivityLifecycleCallbacks(this);
        // Observing ProcessLifecycleOwner makes onStart fire when the app as a whole comes to the
        // foreground, not once per activity.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        if (Cal_MainApplication.firebaseAnalytics != null){
            Log.e(LOG_TAG, "appopen_init");
            AnalyticsLogger.logEvent(Cal_MainApplication.firebaseAnalytics,"appopen_init","appopen_init");
        }
    }

    public final void loadAd(String content) {
        // Do not load an ad while a fresh one is still available.
        if (isAdAvailable()) {
            return;
        }

        if (Cal_MainApplication.firebaseAnalytics != null){
            Log.e(LOG_TAG, "appopen_fetch_ad");
            AnalyticsLogger.logEvent(Cal_MainApplication.firebaseAnalytics,"appopen_fetch_ad","appopen_fetch_ad");
        }

        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {

            @Override
            public void onAdLoaded(@NonNull AppOpenAd ad) {
                appOpenAd = ad;
                loadTime = (new Date()).getTime();
                if (Cal_MainApplication.firebaseAnalytics != null){
                    Log.e(LOG_TAG, "appopen__ad_loaded");
                    AnalyticsLogger.logEvent(Cal_MainApplication.firebaseAnalytics,"appopen__ad_loaded","appopen__ad_loaded");
                }
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                if (Cal_MainApplication.firebaseAnalytics != null){
                    Log.e(LOG_TAG, "appopen__failed_load");
                    AnalyticsLogger.logEvent(Cal_MainApplication.firebaseAnalytics,"appopen__failed_load","appopen__failed_load");
                }
                if (!hasRetriedLoad) {
                    hasRetriedLoad = true;
                    // hasRetriedLoad is set before this call, so if the retry also fails it does
                    // not trigger another request.
                    loadAd(BannerAdManager.bannerUnitB);
                }
            }
        };
        Bundle extras  = new Bundle();
        extras.putString("max_ad_content_rating", BannerAdManager.maxAdContentRating);
        AdRequest request = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();
        // Loading is asynchronous: the result arrives later in loadCallback, so appOpenAd is still
        // unchanged when this method returns.
        AppOpenAd.load(application, content, request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }

    public final boolean isAdAvailable() {
        // Example: an ad loaded three hours ago is available. At four hours or more it counts as
        // stale, and loadAd is allowed to fetch again.
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
    }

    private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        // Uses wall-clock time. The limit is 3,600,000 ms per hour times 4, which is 14,400,000
        // ms.
        long dateDifference = (new Date()).getTime() - loadTime;
        long numMilliSecondsPerHour = 3600000;
        return dateDifference < (numMilliSecondsPerHour * numHours);
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_START )
    public void onStart() {
        // Show the ad (if available) when the app moves to foreground.
        if (!isShowingAd && isAdAvailable()) {
            Log.d(LOG_TAG, "Will show ad.");
            if (Cal_MainApplication.firebaseAnalytics != null){
                Log.e(LOG_TAG, "appopen_show_ad_if");
                AnalyticsLogger.logEvent(Cal_MainApplication.firebaseAnalytics,"appopen_show_ad_if","appopen_show_ad_if");
            }

            FullScreenContentCallback fullScreenContentCallback = new AppOpenAdCallback(Cal_App_Open_Ads.this);
            Cal_App_Open_Ads.appOpenAd.show(currentActivity);
            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
        } else {
            Log.d(LOG_TAG, "Can not show ad.");
            // This branch also runs while isShowingAd is true; if a fresh ad is cached at that
            // moment, loadAd returns early without a request.
            loadAd(BannerAdManager.bannerUnitMain);
            if (Cal_MainApplication.firebaseAnalytics != null){
                Log.e(LOG_TAG, "appopen_reload_ad");
                AnalyticsLogger.logEvent(Cal_MainApplication.firebaseAnalytics,"appopen_reload_ad","appopen_reload_ad");
            }
        }
        Log.d(LOG_TAG,"onStart");
    }

    @Override
    public final void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }
    @Override
    public final void onActivityStarted(@NonNull Activity activity) {
        // Recorded on start as well as on resume, so the field names the most recently started or
        // resumed activity.
        currentActivity = activity;
    }
    @Override
    public final void onActivityResumed(@NonNull Activity activity) {
        currentActivity = activity;
        if (Cal_MainApplication.firebaseAnalytics != null){
            Log.e(LOG_TAG, "appopen_onActivityResumed");
            AnalyticsLogger.logEvent(Cal_MainApplication.firebaseAnalytics,"appopen_onActivityResumed","appopen_onActivityResumed");
        }
    }
    @Override
    public final void onActivityPaused(@NonNull Activity activity) {
        if (Cal_MainApplication.firebaseAnalytics != null){
            Log.e(LOG_TAG, "appopen_onActivityPaused");
            AnalyticsLogger.logEvent(Cal_MainApplication.firebaseAnalytics,"appopen_onActivityPaused","appopen_onActivityPaused");
        }
    }
    @Override
    public final void onActivityStopped(@NonNull Activity activity) {
    }
    @Override
    public final void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }
    @Override
    public final void onActivityDestroyed(@NonNull Activity activity) {
        // Cleared when any activity is destroyed, even one other than currentActivity, and it
        // stays null until the next start or resume.
        currentActivity = null;
    }
}
