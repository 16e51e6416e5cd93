/*
 * Runs the splash-screen wait for the ad config as a one-second tick on AdsLoader.mainHandler,
 * counting in the shared AdsLoader.elapsedTime. Once limitMillis is reached, goOn falls back to ad
 * unit ids saved by an earlier config and starts a new splash app-open ad for
 * AdsLoader.currentActivity. Each tick reposts itself until the limit is reached.
 */
package ads.config;

import android.app.Activity;
import android.util.Log;

import ads.BannerAdManager;

import naveen.international.calendar.Ads.Cal_MainApplication;
import naveen.international.calendar.Ads.Cal_Splash_Open_Ads;

/** The splash countdown (AdsLoader.timeoutRunnable): counts elapsedTime each second until cancelled or limitMillis. */
public final class LoadTimeoutTask implements Runnable {
    public final long limitMillis;

    public LoadTimeoutTask(long limitMillis) {
        this.limitMillis = limitMillis;
    }

    @Override
    public void run() {
        // elapsedTime is not reset here, so the count goes on from its current value. For example,
        // with limitMillis 3000 and a start at zero, the ticks that see 1 and 2 repost themselves;
        // the third sees 3, 3000 is not below 3000, and the task goes on.
        AdsLoader.elapsedTime++;
        if (AdsLoader.elapsedTime * 1000L < limitMillis) {
            AdsLoader.mainHandler.postDelayed(this, 1000);
            return;
        }
        Log.e("DemoEvent----", "GETADSKEY_LOADDATA_TIMEOUT" + AdsLoader.elapsedTime);
        goOn(AdsLoader.currentActivity);
    }

    /** Goes on without a fresh config: units stored by an earlier one replace the built-in ones. */
    public static void goOn(Activity activity) {
        BannerAdManager manager = BannerAdManager.instance;
        // Stored units replace the fields only when the manager reports a first-time load;
        // otherwise the current fields are kept as they are.
        if (manager.isFirstTimeLoad(activity)) {
            BannerAdManager.bannerUnitMain = stored(activity, "google_appopen", BannerAdManager.bannerUnitMain);
            BannerAdManager.bannerUnitB = stored(activity, "google_appopen_extra", BannerAdManager.bannerUnitB);
            BannerAdManager.appOpenUnitB = stored(activity, "google_appopensplash", BannerAdManager.appOpenUnitB);
            BannerAdManager.appOpenUnitA = stored(activity, "google_appopensplash_extar", BannerAdManager.appOpenUnitA);
            BannerAdManager.interstitialUnitPrimary = stored(activity, "google_interstitial", BannerAdManager.interstitialUnitPrimary);
            BannerAdManager.interstitialUnitSecondary = stored(activity, "google_interstitial_extra", BannerAdManager.interstitialUnitSecondary);
            BannerAdManager.interstitialUnitRetry = stored(activity, "Exit_interstitial_extra", BannerAdManager.interstitialUnitRetry);
            BannerAdManager.bannerUnitPrimary = stored(activity, "google_banner", BannerAdManager.bannerUnitPrimary);
            BannerAdManager.bannerUnitFallback = stored(activity, "google_banner_extra", BannerAdManager.bannerUnitFallback);
            BannerAdManager.bannerUnitD = stored(activity, "google_banner_inline", BannerAdManager.bannerUnitD);
            BannerAdManager.bannerUnitClick = stored(activity, "google_banner_rect", BannerAdManager.bannerUnitClick);
        }
        // The shared splash fields are cleared before the new Cal_Splash_Open_Ads is built, so it
        // is created with no earlier ad held and no load marked as in progress.
        Cal_Splash_Open_Ads.appOpenAd = null;
        Cal_Splash_Open_Ads.loading = false;
        new Cal_Splash_Open_Ads(Cal_MainApplication.getInstance(), activity);
    }

    /** The stored value of key, or current when the stored config had none. */
    private static String stored(Activity activity, String key, String current) {
        String value = BannerAdManager.instance.getStringPref(activity, key);
        // If the value stored under "google_banner" is empty, bannerUnitPrimary keeps its current
        // value.
        return value.isEmpty() ? current : value;
    }
}
