// Stand-in for the Google Mobile Ads SDK's full-screen ad behaviour (shared by AppOpenAd and InterstitialAd; no such
// public class in the SDK): show() reports shown, then dismissed, on the main looper; an ad shows only once.
package com.google.android.gms.ads;

import android.app.Activity;

public abstract class FullScreenAd {
    private FullScreenContentCallback callback;
    private boolean shown;

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /**
     * The activity is ignored and nothing is displayed, unlike the SDK's full-screen ads.
     */
    public void show(Activity activity) {
        final boolean again = shown;
        shown = true;
        // The callback is read when the answer is delivered, so one set right after show() still hears it.
        AdFill.post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                if (again) {
                    callback.onAdFailedToShowFullScreenContent(new AdError(1, "The ad has already been shown.", AdError.UNDEFINED_DOMAIN));
                    return;
                }
                callback.onAdShowedFullScreenContent();
                AdFill.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onAdDismissedFullScreenContent();
                        }
                    }
                });
            }
        });
    }
}
