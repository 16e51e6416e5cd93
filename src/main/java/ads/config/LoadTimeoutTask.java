package ads.config;

import android.app.Activity;
import android.util.Log;

import ads.BannerAdManager;

import naveen.international.calendar.Ads.Cal_MainApplication;
import naveen.international.calendar.Ads.Cal_Splash_Open_Ads;

/**
 * The splash countdown, kept in AdsLoader.timeoutRunnable: once a second it counts
 * AdsLoader.elapsedTime, until the ad config has been parsed (AdsLoader.cancelTimeout removes it)
 * or limitMillis is reached; then the launch goes on with the ad units already stored.
 */
public final class LoadTimeoutTask implements Runnable {
    public final long limitMillis;

    public LoadTimeoutTask(long limitMillis) {
        this.limitMillis = limitMillis;
    }

    @Override
    public void run() {
        AdsLoader.elapsedTime++;
        if (AdsLoader.elapsedTime * 1000L < limitMillis) {
            AdsLoader.mainHandler.postDelayed(this, 1000);
            return;
        }
        Log.e("DemoEvent----", "GETADSKEY_LOADDATA_TIMEOUT" + AdsLoader.elapsedTime);
        goOn(AdsLoader.currentActivity);
    }

    /**
     * Without a fresh config: the ad units a config stored on an earlier launch (if any) replace the
     * built-in ones, and the splash app-open ad is set up as after parseAdConfig.
     */
    public static void goOn(Activity activity) {
        BannerAdManager manager = BannerAdManager.instance;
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
        Cal_Splash_Open_Ads.appOpenAd = null;
        Cal_Splash_Open_Ads.loading = false;
        new Cal_Splash_Open_Ads(Cal_MainApplication.getInstance(), activity);
    }

    /** The stored value of key, or current when the stored config had none. */
    private static String stored(Activity activity, String key, String current) {
        String value = BannerAdManager.instance.getStringPref(activity, key);
        return value.isEmpty() ? current : value;
    }
}
