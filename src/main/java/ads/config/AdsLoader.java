/*
 * Holds the static state shared with AdsLoadCallback during the ad-config fetch and applies the
 * decrypted config. parseAdConfig walks each data entry's config key/value pairs and copies each
 * recognised key into static fields of BannerAdManager and InterstitialAdManager, writing most to
 * preferences through currentActivity. After each entry it may show the update dialog, reports
 * timing, cancels the timeout, rebuilds the splash app-open ad and may request an interstitial.
 * currentActivity must be set before parseAdConfig or showUpdateDialog runs, since both use it
 * unchecked.
 */
package ads.config;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.WindowManager;

import ads.InterstitialAdManager;

import com.yandex.metrica.YandexMetrica;

import naveen.international.calendar.Ads.Cal_MainApplication;
import naveen.international.calendar.Ads.Cal_Splash_Open_Ads;
import naveen.international.calendar.All_Act.Cal_Splash_Act;
import naveen.international.calendar.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ads.BannerAdManager;

public final class AdsLoader {

    /**
     * Created with the no-argument Handler constructor, so it posts to the looper of the thread
     * that first initializes AdsLoader; that thread must have a looper.
     */
    public static final Handler mainHandler = new Handler();
    /**
     * Holds the class's full name, ads.config.AdsLoader, and serves as a log tag in both classes
     * of this package.
     */
    public static String logTag = AdsLoader.class.getName();
    public static ConfigApi adsApi;

    /**
     * The task cancelTimeout removes from mainHandler; while it is null, cancelTimeout does
     * nothing, not even clearing firstLaunch.
     */
    public static LoadTimeoutTask timeoutRunnable;
    /**
     * Set true by AdsLoadCallback on a 200 reply before the body is decrypted, so it does not
     * prove the config was applied.
     */
    public static boolean dataLoaded = false;
    /**
     * Read in both classes only to be appended to analytics event names; neither class assigns it.
     */
    public static int elapsedTime;
    /**
     * Used as the context for each preference write and for the update dialog, and passed to goOn
     * and to the splash and interstitial loaders.
     */
    public static Activity currentActivity;
    /**
     * Starts true and turns false on the first cancelTimeout call made while timeoutRunnable is
     * set.
     */
    public static boolean firstLaunch = true;

    /**
     * Expects {"data":[{"config":[{"key":...,"value":...}]}]}. A missing field throws
     * JSONException, and a count that is not a number NumberFormatException; both are caught at
     * the end, which abandons the remaining entries but keeps values already assigned. Android's
     * getString coerces non-string values to text.
     */
    public static void parseAdConfig(String jsonString) {
        Log.e("gdgdfgdf", "getdata: ");
        try {
            JSONObject rootObj = new JSONObject(jsonString);
            JSONArray dataArr = rootObj.getJSONArray("data");

            int size = dataArr.length();
            for (int d = 0; d < size; d++) {
                JSONObject dataObj = dataArr.getJSONObject(d);
                JSONArray configArr = dataObj.getJSONArray("config");

                int len = configArr.length();
                for (int c = 0; c < len; c++) {
                    JSONObject obj = configArr.getJSONObject(c);
                    String key = obj.getString("key");
                    String val = obj.getString("value");
                    Log.e("TAG", "getdata: " + key);
                    // Keys are matched case-sensitively against the exact text sent, spellings
                    // such as google_appopensplash_extar included, and an unknown key is ignored.
                    // For unit-id keys, the field and its preference change only when the new
                    // value differs, so receiving the same id again writes nothing.
                    if (key.equals("google_appopen")) {
                        if (val != null) {
                            val = obj.getString("value");
                            if (!BannerAdManager.bannerUnitMain.equals(val)) {
                                BannerAdManager.bannerUnitMain = val;
                                // The preference name equals the config key here and in every
                                // persisting branch except backpress_intershow_bool.
                                BannerAdManager.instance.putStringPref(currentActivity, "google_appopen", BannerAdManager.bannerUnitMain);
                            }
                        }
                    } else if (key.equals("google_appopen_extra")) {
                        if (val != null) {
                            val = "" + obj.getString("value");
                            if (!BannerAdManager.bannerUnitB.equals(val)) {
                                BannerAdManager.bannerUnitB = val;
                                BannerAdManager.instance.putStringPref(currentActivity, "google_appopen_extra", BannerAdManager.bannerUnitB);
                            }
                        }
                    } else if (key.equals("google_appopensplash")) {
                        if (val != null) {
                            val = "" + obj.getString("value");
                            if (!val.equals(BannerAdManager.appOpenUnitB)) {
                                BannerAdManager.appOpenUnitB = val;
                                BannerAdManager.instance.putStringPref(currentActivity, "google_appopensplash", BannerAdManager.appOpenUnitB);
                            }
                        }
                    } else if (key.equals("google_appopensplash_extar")) {
                        if (val != null) {
                            val = "" + obj.getString("value");
                            if (!val.equals(BannerAdManager.appOpenUnitA)) {
                                BannerAdManager.appOpenUnitA = val;
                                BannerAdManager.instance.putStringPref(currentActivity, "google_appopensplash_extar", BannerAdManager.appOpenUnitA);
                            }
                        }
                    } else if (key.equals("google_interstitial")) {
                        if (val != null) {
                            val = obj.getString("value");
                            if (!val.equals(BannerAdManager.interstitialUnitPrimary)) {
                                BannerAdManager.interstitialUnitPrimary = val;
                                BannerAdManager.instance.putStringPref(currentActivity, "google_interstitial", BannerAdManager.interstitialUnitPrimary);
                            }
                        }
                    } else if (key.equals("google_interstitial_extra")) {
                        if (val != null) {
                            val = obj.getString("value");
                            if (!val.equals(BannerAdManager.interstitialUnitSecondary)) {
                                BannerAdManager.interstitialUnitSecondary = val;
                                BannerAdManager.instance.putStringPref(currentActivity, "google_interstitial_extra", BannerAdManager.interstitialUnitSecondary);
                            }
                        }
                    } else if (key.equals("Exit_interstitial")) {
                        if (val != null) {
                            val = obj.getString("value");
                            // Only the in-memory field changes for this key; no preference is
                            // written, so this method does not keep the value across restarts.
                            if (!val.equals(BannerAdManager.interstitialUnitC)) {
                                BannerAdManager.interstitialUnitC = val;
                            }
                        }
                    } else if (key.equals("Exit_interstitial_extra")) {
                        if (val != null) {
                            val = obj.getString("value");
                            if (!val.equals(BannerAdManager.interstitialUnitRetry)) {
                                BannerAdManager.interstitialUnitRetry = val;
                                BannerAdManager.instance.putStringPref(currentActivity, "Exit_interstitial_extra", BannerAdManager.interstitialUnitRetry);
                            }
                        }
                    } else if (key.equals("google_banner")) {
                        if (val != null) {
                            val = obj.getString("value");
                            if (!val.equals(BannerAdManager.bannerUnitPrimary)) {
                                BannerAdManager.bannerUnitPrimary = val;
                                BannerAdManager.instance.putStringPref(currentActivity, "google_banner", BannerAdManager.bannerUnitPrimary);
                            }
                        }
                    } else if (key.equals("google_banner_extra")) {
                        if (val != null) {
                            val = obj.getString("value");
                            if (!val.equals(BannerAdManager.bannerUnitFallback)) {
                                BannerAdManager.bannerUnitFallback = val;
                                BannerAdManager.instance.putStringPref(currentActivity, "google_banner_extra", BannerAdManager.bannerUnitFallback);
                            }
                        }
                    } else if (key.equals("google_banner_inline")) {
                        if (val != null) {
                            val = obj.getString("value");
                            if (!val.equals(BannerAdManager.bannerUnitD)) {
                                BannerAdManager.bannerUnitD = val;
                                BannerAdManager.instance.putStringPref(currentActivity, "google_banner_inline", BannerAdManager.bannerUnitD);
                            }
                        }
                    } else if (key.equals("google_banner_rect")) {
                        if (val != null) {
                            val = obj.getString("value");
                            if (!val.equals(BannerAdManager.bannerUnitClick)) {
                                BannerAdManager.bannerUnitClick = val;
                                BannerAdManager.instance.putStringPref(currentActivity, "google_banner_rect", BannerAdManager.bannerUnitClick);
                            }
                        }
                    } else if (key.equals("ginter_max_inter_ads_show")) {
                        if (val != null) {
                            // The value is read as text and parsed as a decimal int, so "3" gives
                            // 3; these three int values are kept in memory only, with no
                            // preference write.
                            InterstitialAdManager.showLimit = Integer.parseInt(obj.getString("value"));
                        }
                    } else if (key.equals("ginter_gapbetweentwointer")) {
                        if (val != null) {
                            InterstitialAdManager.clickThreshold = Integer.parseInt(obj.getString("value"));
                        }
                    } else if (key.equals("ginter_CountDownTimer")) {
                        if (val != null) {
                            InterstitialAdManager.cooldownMillis = Integer.parseInt(obj.getString("value"));
                        }
                    } else if (key.equals("firsttime")) {
                        if (val != null) {
                            // parseBoolean is true only for "true" in any letter case, so "yes" or
                            // "1" gives false; no preference is written.
                            InterstitialAdManager.firstShown = Boolean.parseBoolean(obj.getString("value"));
                        }
                    } else if (key.equals("online_splash_appopen")) {
                        if (val != null) {
                            BannerAdManager.yesNoPrefA = obj.getString("value");
                            BannerAdManager.instance.putStringPref(currentActivity, "online_splash_appopen", BannerAdManager.yesNoPrefA);
                        }
                    } else if (key.equals("splash_appopen_show")) {
                        if (val != null) {
                            BannerAdManager.purchaseFlag = obj.getString("value");
                            BannerAdManager.instance.putStringPref(currentActivity, "splash_appopen_show", BannerAdManager.purchaseFlag);
                        }
                    } else if (key.equals("splash_inter_show")) {
                        if (val != null) {
                            BannerAdManager.yesNoPrefB = obj.getString("value");
                            BannerAdManager.getInstance().putStringPref(currentActivity, "splash_inter_show", BannerAdManager.yesNoPrefB);
                        }
                    } else if (key.equals("backpress_intershow_bool")) {
                        if (val != null) {
                            // getBoolean accepts a JSON boolean or the strings "true"/"false" in
                            // any case and throws JSONException otherwise; the value is saved
                            // under the preference name Back_inter_show, not the config key.
                            BannerAdManager.flagTrue = obj.getBoolean("value");
                            BannerAdManager.getInstance().putBooleanPref(currentActivity, "Back_inter_show", BannerAdManager.flagTrue);
                        }
                    } else if (key.equals("updatenow")) {
                        if (val != null) {
                            // This key and the three matched after it are held in memory only;
                            // ratingFlag, set here, decides below whether the update dialog
                            // appears.
                            BannerAdManager.ratingFlag = obj.getString("value");
                        }
                    } else if (key.equals("exit_backpress_intershow_bool")) {
                        BannerAdManager.initialized = obj.getBoolean("value");
                        BannerAdManager.getInstance().putBooleanPref(currentActivity, "exit_backpress_intershow_bool", BannerAdManager.initialized);
                    } else if (key.equals("playstore_link")) {
                        if (val != null) {
                            BannerAdManager.playStoreLink = obj.getString("value");
                        }
                    } else if (key.equals("max_ad_content_rating")) {
                        if (val != null) {
                            BannerAdManager.maxAdContentRating = obj.getString("value");
                        }
                    } else if (key.equals("splash_close_timer")) {
                        if (val != null) {
                            BannerAdManager.adsFlag = obj.getString("value");
                        }

                    }

                }
                // Everything from here to the end of the outer loop body runs once per data entry,
                // after that entry's config pairs. Two entries therefore repeat the dialog check,
                // events and reload, and an empty data array skips all of it, cancelTimeout
                // included.
                if (!BannerAdManager.instance.isFirstTimeLoad(currentActivity)) {
                    BannerAdManager.instance.putBooleanPref(currentActivity, "firsttime_load", true);
                }


                Log.d("googleinterAds---", "APPOPENADS----" + BannerAdManager.bannerUnitMain);
                Log.d("googleinterAds--", "SPLASH_APPOPENADS---" + BannerAdManager.appOpenUnitB);

                Log.d("googleinterAds--", "GOOGLE_INSTER---" + BannerAdManager.interstitialUnitPrimary);
                Log.d("googleinterAds--", "GOOGLE_INSTER_EXTRA---" + BannerAdManager.interstitialUnitSecondary);
                Log.d("googleinterAds--", "GOOGLE_BANNER---" + BannerAdManager.bannerUnitPrimary);
                Log.d("googleinterAds--", "GOOGLE_BANNER_EXTRA---" + BannerAdManager.bannerUnitFallback);
                Log.d("googleinterAds--", "ginter_max_inter_ads_show---" + InterstitialAdManager.showLimit);
                Log.d("googleinterAds--", "ginter_gapbetweentwointer---" + InterstitialAdManager.clickThreshold);
                Log.d("googleinterAds--", "ginter_CountDownTimer---" + InterstitialAdManager.cooldownMillis);
                Log.d("googleinterAds--", "firsttime---" + InterstitialAdManager.firstShown);
                Log.d("googleinterAds--", "online_splash_appopn---" + BannerAdManager.yesNoPrefA);
                Log.d("googleinterAds--", "Splash_appopn_show---" + BannerAdManager.purchaseFlag);
                Log.d("googleinterAds--", "SPlash_inter_show---" + BannerAdManager.yesNoPrefB);
                Log.d("googleinterAds--", "updatenow---" + BannerAdManager.ratingFlag);
                Log.d("googleinterAds--", "playstore_link---" + BannerAdManager.playStoreLink);
                // Only the exact text "yes" for updatenow enters here; showing is then set even
                // when the dialog is skipped because the activity is finishing, the banner is
                // visible or the splash was already shown.
                if (BannerAdManager.ratingFlag.equals("yes")) {
                    Cal_Splash_Open_Ads.showing = true;
                    Log.e("LOG", "starttimer:::issplash_opensucess::" + BannerAdManager.bannerVisible);
                    Log.e("LOG", "starttimer:::222::" + Cal_Splash_Act.splashShown);
                    if (!currentActivity.isFinishing() && !BannerAdManager.bannerVisible && !Cal_Splash_Act.splashShown) {
                        AdsLoader.showUpdateDialog();
                    }
                }
                Log.e("DemoEvent----", "GETADSKEY_LOADDATA_SUCESSTIME" + AdsLoader.elapsedTime);
                Cal_MainApplication.firebaseAnalytics.logEvent("GETADSKEY_LOADDATA_SUCESSTIME" + AdsLoader.elapsedTime, new Bundle());
                YandexMetrica.reportEvent("GETADSKEY_LOADDATA_SUCESSTIME" + AdsLoader.elapsedTime);
                // The timeout is cancelled here rather than in onResponse, after the new values
                // are applied and the events sent.
                AdsLoader.cancelTimeout();
                Log.e(AdsLoader.logTag, "getdata:::000:::11:: " + BannerAdManager.yesNoPrefA);
                // The cached app-open ad and the loading flag are cleared before a new
                // Cal_Splash_Open_Ads is built with the application and currentActivity, so the
                // new instance starts with no cached ad and with the fresh unit ids already in
                // place.
                Cal_Splash_Open_Ads.appOpenAd = null;
                Log.e("gggggggggggggggg", "getdata:::000:::22:: " + BannerAdManager.yesNoPrefA);
                Cal_Splash_Open_Ads.loading = false;

                new Cal_Splash_Open_Ads(Cal_MainApplication.getInstance(), currentActivity);
                BannerAdManager.yesNoPrefA.matches("yes");
                // matches needs the whole string to equal "yes", case included, so "Yes" or "yes "
                // requests no interstitial.
                if (BannerAdManager.yesNoPrefB.matches("yes")) {
                    InterstitialAdManager.requestInterstitial(currentActivity);
                }


            }
        } catch (JSONException | NumberFormatException e) {
            Log.e(AdsLoader.logTag, "getdata...........e ::: " + e.getMessage());
            e.printStackTrace();
        }

    }

    /**
     * Reused while currentActivity stays the activity it was built on.
     */
    public static Dialog updateDialog;

    /**
     * Builds or reuses updateDialog on currentActivity and shows it, so it must run on the thread
     * that owns that activity's window.
     */
    public static void showUpdateDialog() {
        // A later call with a different currentActivity builds a new dialog on that activity.
        if (updateDialog == null || updateDialog.getOwnerActivity() != currentActivity) {
            updateDialog = new Dialog(currentActivity);
            updateDialog.setOwnerActivity(currentActivity);
        }

        // Content view and window settings are reapplied on every call, so a reused dialog gets a
        // fresh dialog_update layout and a new click listener below.
        updateDialog.setContentView(R.layout.dialog_update);
        updateDialog.getWindow().setGravity(Gravity.CENTER);
        updateDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        updateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back presses and touches outside cannot close it.
        updateDialog.setCancelable(false);
        Log.e("TAG", "openAppUpdateDialog:::0::: " + updateDialog.isShowing());
        // Skipping show while visible lets repeated calls refresh the content without showing the
        // same dialog again.
        if (!updateDialog.isShowing()) {
            updateDialog.show();
        }
        updateDialog.findViewById(R.id.btnUpdateApp).setOnClickListener(view -> {
            final String appPackageName = currentActivity.getPackageName();
            try {
                currentActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
            } catch (Exception anfe) {
                currentActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            }
        });
    }

    /**
     * A repeat call is harmless, since removeCallbacks ignores a runnable that is no longer
     * queued.
     */
    public static void cancelTimeout() {
        if (mainHandler != null && timeoutRunnable != null) {
            firstLaunch = false;
            mainHandler.removeCallbacks(timeoutRunnable);
        }
    }

}
