/*
 * Loads one interstitial for a given unit ID and shows it as soon as it loads, reporting
 * completion through a single static AdFinishedListener. A load failure calls the listener at
 * once. A loaded ad gets an InterstitialRetryCallback, which calls the listener on dismissal or
 * retries once with interstitialUnitRetry if the show fails. Because callback is static, a newer
 * call replaces the listener that any earlier pending load will invoke.
 */
package ads;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class InterstitialLoader extends Activity {
    public static AdFinishedListener callback;
    /**
     * Guards the single show retry in InterstitialRetryCallback. Nothing here resets it, so only
     * one retry happens per process.
     */
    public static boolean retryDone;

    public interface AdFinishedListener {
        void onDone();
    }


    public static void loadInterstitial(Activity activity, String adUnitId, AdFinishedListener adFinishedListener) {
        callback = adFinishedListener;
        Log.d("CreditCardEvents----- ", "init-------");

        Bundle extras = new Bundle();
        extras.putString("max_ad_content_rating", BannerAdManager.maxAdContentRating);

        InterstitialAd.load(activity, adUnitId,
                new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build(),
                new InterstitialAdLoadCallback() {

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.d("CreditCardEvents----- ", loadAdError.getMessage());
                        callback.onDone();
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        Log.e("VideoPlayer_EVENT--", "googleinter_show");
                        if (interstitialAd != null) {
                            interstitialAd.show(activity);
                        }

                        Log.d("CreditCardEvents----- ", "loaded--------");

                        interstitialAd.setFullScreenContentCallback(new InterstitialRetryCallback(activity));
                    }
                });
    }

}
