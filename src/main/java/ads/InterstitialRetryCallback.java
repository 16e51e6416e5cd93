/*
 * Full-screen callback for ads shown by InterstitialLoader. It keeps isShowingAd in step and
 * forwards completion to InterstitialLoader.callback, retrying a failed show once with
 * interstitialUnitRetry.
 */
package ads;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import naveen.international.calendar.Ads.Cal_App_Open_Ads;

public final class InterstitialRetryCallback extends FullScreenContentCallback {
    public final Activity activity;

    public InterstitialRetryCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Cal_App_Open_Ads.isShowingAd = false;
        Log.d("CreditCardEvents----- ", "ad closed");
        InterstitialLoader.callback.onDone();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
        Log.d("CreditCardEvents----- ", "ad failed to show." + adError);
        // On the first failure it reloads with the same listener and returns, so onDone is not
        // called yet. A second failure goes straight to onDone.
        if (!InterstitialLoader.retryDone) {
            InterstitialLoader.retryDone = true;
            InterstitialLoader.loadInterstitial(activity, BannerAdManager.interstitialUnitRetry, InterstitialLoader.callback);
            return;
        }
        InterstitialLoader.callback.onDone();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        Cal_App_Open_Ads.isShowingAd = true;
        Log.d("CreditCardEvents----- ", "ad show");
    }
}
