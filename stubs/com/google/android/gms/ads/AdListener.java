// Stand-in for com.google.android.gms.ads.AdListener of the Google Mobile Ads SDK: banner load/click callbacks.
package com.google.android.gms.ads;

/**
 * This lacks the SDK's onAdOpened, onAdClosed and onAdImpression.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdClicked() {
    }
}
