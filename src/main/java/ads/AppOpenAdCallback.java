/*
 * Reacts to full-screen events of an app-open ad by updating static flags on Cal_App_Open_Ads and
 * logging analytics events. On dismissal it drops the held ad, marks no ad as showing, resets the
 * retry flag and asks the stored Cal_App_Open_Ads instance to load another. On show it marks an ad
 * as showing. The interstitial callbacks write the same isShowingAd flag, so both ad kinds report
 * through it.
 */
package ads;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import db.AnalyticsLogger;
import naveen.international.calendar.Ads.Cal_App_Open_Ads;
import naveen.international.calendar.Ads.Cal_MainApplication;

public final class AppOpenAdCallback extends FullScreenContentCallback {
    public final Cal_App_Open_Ads appOpenAds;

    public AppOpenAdCallback(Cal_App_Open_Ads cal_App_Open_Ads) {
        this.appOpenAds = cal_App_Open_Ads;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        Log.d("CreditCardEvents-----", "onAdDismissedFullScreenContent: ");
        // The dismissed ad is released before the reload starts, so nothing keeps a reference to
        // the spent ad.
        Cal_App_Open_Ads.appOpenAd = null;
        Cal_App_Open_Ads.isShowingAd = false;
        Cal_App_Open_Ads.hasRetriedLoad = Boolean.FALSE;
        // The reload passes BannerAdManager.bannerUnitMain as its unit ID, not one of the
        // appOpenUnit fields.
        this.appOpenAds.loadAd(BannerAdManager.bannerUnitMain);
        // Analytics is logged only when the static Firebase instance exists; otherwise the event
        // is skipped and only the log line is lost.
        if (Cal_MainApplication.firebaseAnalytics != null) {
            Log.e("CreditCardEvents-----", "appopen_ad_dismiss");
            AnalyticsLogger.logEvent(Cal_MainApplication.firebaseAnalytics, "appopen_ad_dismiss", "appopen_ad_dismiss");
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        if (Cal_MainApplication.firebaseAnalytics != null) {
            Log.e("CreditCardEvents-----", "appopen_failed_to_show");
            AnalyticsLogger.logEvent(Cal_MainApplication.firebaseAnalytics, "appopen_failed_to_show", "appopen_failed_to_show");
        }
        Log.e("CreditCardEvents-----", "onAdFailedToShowFullScreenContent: ");
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        Log.d("CreditCardEvents-----", "onAdShowedFullScreenContent: ");
        Cal_App_Open_Ads.isShowingAd = true;
        if (Cal_MainApplication.firebaseAnalytics != null) {
            Log.e("CreditCardEvents-----", "appopen_show_full");
            AnalyticsLogger.logEvent(Cal_MainApplication.firebaseAnalytics, "appopen_show_full", "appopen_show_full");
        }
    }
}
