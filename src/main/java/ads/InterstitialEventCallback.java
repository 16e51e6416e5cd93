/*
 * Handles full-screen events for interstitials loaded by InterstitialAdManager.requestInterstitial
 * and feeds its static state. When an ad shows, it marks firstShown, raises showCount and requests
 * the next ad with the stored Activity. When an ad is dismissed, it clears isShowingAd and starts
 * the click cooldown. When a show fails, it drops the held ad and sets loadFailed, so the next
 * eligible click re-requests.
 */
package ads;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import db.AnalyticsLogger;
import naveen.international.calendar.Ads.Cal_App_Open_Ads;
import naveen.international.calendar.Ads.Cal_MainApplication;

public final class InterstitialEventCallback extends FullScreenContentCallback {
    public final Activity activity;

    public InterstitialEventCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Cal_App_Open_Ads.isShowingAd = false;
        Log.d("CreditCardEvents-----", "ad closed");
        // Cooldown starts here on every dismissal, so each closed interstitial is followed by the
        // three-second pause in which shouldShowAd refuses.
        InterstitialAdManager.startCooldown();


        Log.e("CreditCardEvents-----", "VP_GInter_DismissedFullScreen");
        AnalyticsLogger.logEvent(Cal_MainApplication.firebaseAnalytics, "VP_GInter_DismissedFullScreen", "VP_GInter_DismissedFullScreen");

    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Called when fullscreen content failed to show.
        Log.d("CreditCardEvents-----", "ad failed to show." + adError);
        // With no held ad and loadFailed set, handleClick issues a new request on the next click
        // if the device is online.
        InterstitialAdManager.interstitialAd = null;
        InterstitialAdManager.loadFailed = true;

        Log.e("CreditCardEvents-----", "VP_GInter_FailedToShowFullScreen");
        AnalyticsLogger.logEvent(Cal_MainApplication.firebaseAnalytics, "VP_GInter_FailedToShowFullScreen", "VP_GInter_FailedToShowFullScreen");

    }

    @Override
    public void onAdShowedFullScreenContent() {
        Log.e("CreditCardEvents-----", "VP_GInter_AdShowedFullScreen");
        AnalyticsLogger.logEvent(Cal_MainApplication.firebaseAnalytics, "VP_GInter_AdShowedFullScreen", "VP_GInter_AdShowedFullScreen");

        InterstitialAdManager.firstShown = true;
        InterstitialAdManager.showCount++;
        Cal_App_Open_Ads.isShowingAd = true;
        Log.d("CreditCardEvents-----", "ad show");
        // Preloading starts while this ad is still on screen. interstitialAd is replaced when that
        // load succeeds.
        InterstitialAdManager.requestInterstitial(activity);
        Log.d("CreditCardEvents-----", "Origional_ads_show---" + InterstitialAdManager.showCount);
    }
}
