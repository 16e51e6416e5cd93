/*
 * Decides when to show a preloaded interstitial and keeps one loaded, using static counters and
 * flags it shares with InterstitialEventCallback. requestInterstitial loads an ad on
 * interstitialUnitPrimary and stores it; on failure it hands one fallback attempt to
 * InterstitialLoader, which shows its ad as soon as it loads. handleClick runs once per user
 * action: the first click shows any ready ad at once, and later clicks are counted and shown only
 * when shouldShowAd allows. After a show, the callback raises showCount, sets firstShown and
 * requests the next ad. After a dismissal, it calls startCooldown.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.yandex.metrica.YandexMetrica;

import db.AnalyticsLogger;
import naveen.international.calendar.Ads.Cal_App_Open_Ads;
import naveen.international.calendar.Ads.Cal_MainApplication;

public final class InterstitialAdManager {
    /**
     * InterstitialEventCallback raises this once per shown ad. The checks compare with ==, so
     * requests and clicks stop exactly when it reaches showLimit.
     */
    public static int showCount = 0;

    public static int showLimit = 50;

    /**
     * Counts clicks after the first show. shouldShowAd resets it to zero whenever it allows an ad.
     */
    public static int clickCount = 0;
    /**
     * The comparison is strict: with a threshold of 2, the third counted click is the first one
     * that can show an ad.
     */
    public static int clickThreshold = 2;
    public static InterstitialAd interstitialAd;
    /**
     * Set after a primary load failure or a failed show. handleClick re-requests only when no ad
     * is held and this flag is true.
     */
    public static boolean loadFailed = false;
    /**
     * Set on the first primary load failure. Nothing in these classes clears it, so at most one
     * fallback load goes through InterstitialLoader.
     */
    public static boolean retryScheduled = false;
    /**
     * Given to CountDownTimer in milliseconds: 3000 gives a three-second window, with a tick each
     * second.
     */
    public static int cooldownMillis = 3000;
    public static boolean cooldownActive = false;
    /**
     * Set by InterstitialEventCallback when the first ad shows. Until then, handleClick takes its
     * first-time branch.
     */
    public static boolean firstShown = false;

    // Allows an ad only outside the cooldown, after enough clicks and below the show limit.
    public static boolean shouldShowAd() {
        // Example: with the cooldown off, clickCount 3 and showCount 10, this returns true and
        // resets clickCount to 0. With clickCount 2 it returns false. Both outcomes log an
        // analytics event.
        if (!cooldownActive && clickCount > clickThreshold && showCount != showLimit) {
            clickCount = 0;
            Log.e("CreditCardEvents-----", "...............true..........:");
            Log.e("CreditCardEvents-----", "GInter_AdsShowornot_true");
            AnalyticsLogger.logEvent(Cal_MainApplication.firebaseAnalytics, "GInter_AdsShowornot_true", "GInter_AdsShowornot_true");
            return true;
        } else {
            Log.e("CreditCardEvents-----", "...............false..........:");
            Log.e("CreditCardEvents-----", "GInter_AdsShowornot_false");
            AnalyticsLogger.logEvent(Cal_MainApplication.firebaseAnalytics, "GInter_AdsShowornot_false", "GInter_AdsShowornot_false");
            return false;
        }
    }

    public static void requestInterstitial(Activity activity) {
        // The flag is set before the limit check, so it records the request even when the limit
        // blocks the load.
        BannerAdManager.interstitialRequested = true;

        Log.e("CreditCardEvents-----", "VP_request_to_gInter_load");
        AnalyticsLogger.logEvent(Cal_MainApplication.firebaseAnalytics, "VP_request_to_gInter_load", "VP_request_to_gInter_load");

        // At the limit, no load is made and isShowingAd is reset to false.
        if (showCount == showLimit) {
            Log.e("CreditCardEvents-----", "return init");
            Cal_App_Open_Ads.isShowingAd = false;
            return;
        }

        Log.d("CreditCardEvents-----", "init");

        // Sends the content rating from BannerAdManager as the AdMob network extra
        // max_ad_content_rating.
        Bundle extras = new Bundle();
        extras.putString("max_ad_content_rating", BannerAdManager.maxAdContentRating);

        AdRequest adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        InterstitialAd.load(activity, BannerAdManager.interstitialUnitPrimary, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.d("CreditCardEvents-----", "onAdFailedToLoad:::" + loadAdError.getMessage());
                        // With no held ad, handleClick takes its no-ad branches until a later load
                        // succeeds.
                        interstitialAd = null;
                        loadFailed = true;

                        Log.e("CreditCardEvents-----", "VP_GInter_AdFailedToLoad");
                        AnalyticsLogger.logEvent(Cal_MainApplication.firebaseAnalytics, "VP_GInter_AdFailedToLoad", "VP_GInter_AdFailedToLoad");
                        if (!retryScheduled) {
                            // The fallback loader shows its ad directly when it loads, instead of
                            // storing it in interstitialAd, and its done listener here does
                            // nothing.
                            retryScheduled = true;
                            // Retry loading with fallback interstitial unit.
                            InterstitialLoader.loadInterstitial(activity, BannerAdManager.interstitialUnitSecondary, () -> {});
                        }
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAdLocal) {
                        loadFailed = false;
                        Log.d("CreditCardEvents-----", "loaded");
                        Log.e("CreditCardEvents-----", "VP_GInter_loaded");
                        AnalyticsLogger.logEvent(Cal_MainApplication.firebaseAnalytics, "VP_GInter_loaded", "VP_GInter_loaded");
                        interstitialAd = interstitialAdLocal;
                        // A callback is attached on each load, so this ad's show, dismiss and
                        // failure events update showCount, firstShown, the cooldown and
                        // loadFailed.
                        interstitialAd.setFullScreenContentCallback(new InterstitialEventCallback(activity));
                    }
                });
    }

    public static void handleClick(Activity activity, String placementName) {
        Log.d("CreditCardEvents-----", "req");
        // At the limit, clicks are ignored and not counted.
        if (showCount == showLimit) {
            return;
        }

        // After the first show, or during a cooldown, clicks are counted and gated by
        // shouldShowAd. Otherwise the first-time branch shows a ready ad with no click threshold.
        if (firstShown || cooldownActive) {
            clickCount++;
            Log.d("CreditCardEvents-----", "adclick_---" + clickCount);
            if (interstitialAd != null) {
                // shouldShowAd both decides and resets clickCount, so each branch calls it only
                // once per click.
                if (shouldShowAd()) {
                    Log.e("CreditCardEvents-----", "GInter_show_else_" + placementName);
                    Bundle bundle = new Bundle();
                    Cal_MainApplication.firebaseAnalytics.logEvent("GInter_show_else_" + placementName, bundle);
                    YandexMetrica.reportEvent("GInter_show_else_" + placementName);
                    interstitialAd.show(activity);
                    // isShowingAd is set right after show is called, before the showed callback
                    // confirms the ad appeared.
                    Cal_App_Open_Ads.isShowingAd = true;
                }
            } else {
                // With no ad held, an allowed show only logs events, but shouldShowAd still resets
                // clickCount.
                if (shouldShowAd()) {
                    Log.e("CreditCardEvents-----", "googleinter_show:::111::: ");
                    Log.e("CreditCardEvents-----", "GInter_rq_ex_show_" + placementName);
                    Bundle bundle = new Bundle();
                    Cal_MainApplication.firebaseAnalytics.logEvent("GInter_rq_ex_show_" + placementName, bundle);
                    YandexMetrica.reportEvent("GInter_rq_ex_show_" + placementName);
                }

                // A new load is requested only when online and the last attempt failed. While
                // loadFailed is false, for example before any failure or during an in-flight load,
                // nothing is requested here.
                if (isNetworkAvailable(activity) && loadFailed) {
                    Log.e("CreditCardEvents-----", "GInter_rq_second_load_" + placementName);
                    Bundle bundle = new Bundle();
                    Cal_MainApplication.firebaseAnalytics.logEvent("GInter_rq_second_load_" + placementName, bundle);
                    YandexMetrica.reportEvent("GInter_rq_second_load_" + placementName);
                    requestInterstitial(activity);
                }
            }
        } else {
            Log.d("CreditCardEvents-----", "adclick_firsttime");
            Log.e("CreditCardEvents-----", "GInter_req_" + placementName);
            Bundle bundle = new Bundle();
            Cal_MainApplication.firebaseAnalytics.logEvent("GInter_req_" + placementName, bundle);
            YandexMetrica.reportEvent("GInter_req_" + placementName);
            AnalyticsLogger.logEvent(Cal_MainApplication.firebaseAnalytics, "GInter_Total_req_", "GInter_Total_req_");

            // The static field is read once into a local, which is then tested and shown.
            InterstitialAd interstitialAdLocal = interstitialAd;
            if (interstitialAdLocal != null) {
                interstitialAdLocal.show(activity);
                Cal_App_Open_Ads.isShowingAd = true;
                Log.e("CreditCardEvents-----", "GInter_show_" + placementName);
                Bundle bundle_ = new Bundle();
                Cal_MainApplication.firebaseAnalytics.logEvent("GInter_show_" + placementName, bundle_);
                YandexMetrica.reportEvent("GInter_show_" + placementName);
                Log.e("CreditCardEvents-----", "GInter_Total_show_");
                AnalyticsLogger.logEvent(Cal_MainApplication.firebaseAnalytics, "GInter_Total_show_", "GInter_Total_show_");

            } else {
                Log.e("CreditCardEvents-----", "GInter_First_ex_show_");
                Bundle bundle_ = new Bundle();
                Cal_MainApplication.firebaseAnalytics.logEvent("GInter_First_ex_show_", bundle_);
                YandexMetrica.reportEvent("GInter_First_ex_show_");
                Log.e("CreditCardEvents-----", "googleinter_show:::00::: ");
                // Follows the same re-request rule as the counted branch: online and a failed last
                // attempt.
                if (isNetworkAvailable(activity) && loadFailed) {
                    Log.e("CreditCardEvents-----", "GInter_show_" + placementName);
                    Bundle bundle1 = new Bundle();
                    Cal_MainApplication.firebaseAnalytics.logEvent("GInter_show_" + placementName, bundle1);
                    YandexMetrica.reportEvent("GInter_show_" + placementName);
                    requestInterstitial(activity);
                }
            }
        }
    }

    public static boolean isNetworkAvailable(Activity activity) {
        // The method returns false when there is no active network.
        NetworkInfo networkInfo =
                ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // Returns true only when an active network exists and reports itself connected.
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Called after an interstitial is dismissed; shouldShowAd refuses while cooldownActive is
     * true. Each call starts a new timer, and the first timer to finish clears the flag.
     */
    public static void startCooldown() {
        Log.d("CreditCardEvents-----", "timer start");
        cooldownActive = true;
        new CountDownTimer(cooldownMillis, 1000L) {
            @Override
            public void onFinish() {
                // Executed when timer reaches zero
                Log.d("CreditCardEvents-----", "timer stop");
                cooldownActive = false;
            }

            @Override
            public void onTick(long millisUntilFinished) {
                Log.d("CreditCardEvents-----", "timer ----" + millisUntilFinished / 1000L);
                // Executed every second
            }
        }.start();
    }
}
