/*
 * Holds app-wide ad settings as static fields, such as unit IDs, yes/no flags and the content
 * rating, and loads one medium-rectangle banner into a LinearLayout. loadBanner is guarded by the
 * static bannerLoaded and bannerRequesting flags and builds a new AdView. Its listener attaches
 * the view on success, retries once with bannerUnitFallback on failure, and reloads with
 * bannerUnitClick after a click. attachBanner moves the current view into a container, or starts a
 * load through the static instance when there is no view. The preference helpers read and write
 * the default SharedPreferences, creating them from the passed Context if prefs is null.
 */
package ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

public final class BannerAdManager {
    public static boolean adsEnabled = false;
    public static String adsFlag = "no";
    public static String appOpenUnitA = "ca-app-pub-0000000000000000/0000000001";
    public static String appOpenUnitB = "ca-app-pub-0000000000000000/0000000001";
    /**
     * Set once a banner load succeeds. While it is true, loadBanner does nothing, so a new load
     * needs a click or a failure to clear it first.
     */
    public static boolean bannerLoaded = false;
    public static String bannerUnitMain = "ca-app-pub-0000000000000000/0000000001";
    public static String bannerUnitA = "ca-app-pub-0000000000000000/0000000001";
    public static String bannerUnitB = "ca-app-pub-0000000000000000/0000000001";
    public static String bannerUnitClick = "ca-app-pub-0000000000000000/0000000003";
    public static String bannerUnitD = "ca-app-pub-0000000000000000/0000000003";
    public static String bannerUnitFallback = "ca-app-pub-0000000000000000/0000000003";
    /**
     * Set when a request starts and cleared on load or failure. onAdClicked issues a reload only
     * when it is false.
     */
    public static boolean bannerPending = false;
    /**
     * Cleared on failure and on click. Together with bannerLoaded it stops overlapping loadBanner
     * calls.
     */
    public static boolean bannerRequesting = false;
    /**
     * Unlike the static guard flags, this is per instance: each manager holds its own view, while
     * all instances share the loaded and requesting state.
     */
    public AdView bannerView = null;
    public static boolean bannerVisible = false;
    /**
     * getInstance returns this field unchanged. When no banner view exists, attachBanner calls
     * loadBanner through it.
     */
    public static BannerAdManager instance = null;
    public static Boolean flagTrue = true;
    public static String interstitialUnitPrimary = "ca-app-pub-0000000000000000/0000000002";
    public static String interstitialUnitRetry = "ca-app-pub-0000000000000000/0000000002";
    public static String interstitialUnitSecondary = "ca-app-pub-0000000000000000/0000000002";
    public static String interstitialUnitC = "ca-app-pub-0000000000000000/0000000002";

    public static String bannerUnitPrimary = "ca-app-pub-0000000000000000/0000000003";

    public static boolean interstitialRequested;

    public static String playStoreLink;
    public static String maxAdContentRating;
    public static String purchaseFlag = "yes";
    public static String ratingFlag = "no";
    public SharedPreferences prefs;
    public static Boolean initialized;
    public static boolean adsPaused;
    public Context context;
    /**
     * Per instance, and nothing here resets it, so the fallback retry happens at most once in this
     * manager's lifetime.
     */
    public boolean bannerRetried = false;

    static {
        // Runs once at class load. It sets the rating that the interstitial requests send as
        // max_ad_content_rating, and marks the class initialized.
        playStoreLink = "";
        new Handler();
        initialized = flagTrue;
        maxAdContentRating = "PG";
    }

    public BannerAdManager(Context context) {
        // The helpers below fetch the preferences again only if this field is later null.
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        this.context = context;
    }


    public static String yesNoPrefA = "no";

    public static String yesNoPrefB = "no";

    public static BannerAdManager getInstance() {
        return instance;
    }

    /**
     * Returns false when "firsttime_load" was never stored.
     */
    public final boolean isFirstTimeLoad(Context context) {
        if (prefs == null) {
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
        }
        return prefs.getBoolean("firsttime_load", false);
    }

    /**
     * A missing key yields the empty string, not null.
     */
    public final String getStringPref(Context context, String key) {
        if (prefs == null) {
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
        }
        return prefs.getString(key, "");
    }

    public final void loadBanner(String adUnitId, LinearLayout container) {
        // Skip if already loaded or currently loading.
        if (!bannerLoaded && !bannerRequesting) {
            // Both flags are set before the asynchronous load, so a second call made before any
            // callback arrives is ignored.
            bannerRequesting = true;
            bannerPending = true;

            // Create a fresh ad view for this request.
            bannerView = new AdView(context);
            bannerView.setAdUnitId(adUnitId);

            // Build a plain ad request.
            AdRequest request = new AdRequest.Builder().build();

            bannerView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            // MEDIUM_RECTANGLE is the fixed 300x250 dp banner size.
            bannerView.setAdSize(AdSize.MEDIUM_RECTANGLE);
            bannerView.loadAd(request);
            // The listener captures container, so success, the fallback retry and the click reload
            // all target the same layout.
            bannerView.setAdListener(new AdListener() {


                @Override
                public void onAdLoaded() {
                    bannerLoaded = true;
                    bannerPending = false;
                    Log.e("LOG_TAG", "onAdLoaded.............");
                    // Attach the loaded banner into the provided container.
                    if (container != null) {
                        attachBanner(container);
                    }
                }


                @Override
                public void onAdFailedToLoad(LoadAdError error) {
                    Log.e("LOG_TAG", "onAdFailedToLoad............." + error.getMessage());
                    bannerLoaded = false;
                    // Both flags are cleared so a later loadBanner call, the fallback retry among
                    // them, passes the guard.
                    bannerRequesting = false;
                    bannerPending = false;
                    // Retry once with fallback unit on first failure only.
                    if (!bannerRetried) {
                        bannerRetried = true;
                        // bannerRetried is set before this call. If the fallback request also
                        // fails, it reaches this branch with the flag true and stops.
                        loadBanner(bannerUnitFallback, container);
                    }
                }


                @Override
                public void onAdClicked() {
                    // Code to be executed when the user clicks on an ad.
                    super.onAdClicked();
                    // Clearing both flags lets the reload below pass loadBanner's guard. If
                    // bannerPending is still true because a load is in flight, no reload is
                    // issued.
                    bannerLoaded = false;
                    bannerRequesting = false;

                    // If no pending request, reload banner after a click.
                    if (!bannerPending) {
                        Log.e("LOG_TAG", "onAdClicked.............");
                        loadBanner(bannerUnitClick, container);
                    }
                }

            });
        }
    }

    /**
     * commit writes synchronously, and its success result is ignored.
     */
    public final void putBooleanPref(Context context, String key, boolean value) {
        if (prefs == null) {
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
        }
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean(key, value);
        edit.commit();
    }

    public final void putStringPref(Context context, String key, String value) {
        if (prefs == null) {
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
        }
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString(key, value);
        edit.commit();
    }

    /**
     * A View can have only one parent, and addView throws if the view is still attached elsewhere.
     * So a banner sitting in another layout is removed from it first.
     */
    public final void attachBanner(LinearLayout container) {
        if (bannerView != null) {
            // Detach from previous parent before re-adding.
            if (bannerView.getParent() != null) {
                ((ViewGroup) bannerView.getParent()).removeView(bannerView);
            }
            // Emptying the container leaves the banner as its only child.
            container.removeAllViews();
            container.addView(bannerView);
        } else {
            // With no view yet, a load on bannerUnitClick starts through the static instance. The
            // view is attached later by onAdLoaded.
            instance.loadBanner(bannerUnitClick, container);
        }
    }

}
