// Stand-in for com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener of the Google Mobile Ads SDK.
package com.google.android.gms.ads.mediation.customevent;

import android.view.View;

import com.google.android.gms.ads.AdError;

public interface CustomEventBannerListener {
    void onAdLoaded(View view);

    void onAdClicked();

    void onAdClosed();

    void onAdFailedToLoad(int errorCode);

    void onAdFailedToLoad(AdError error);

    void onAdLeftApplication();

    void onAdOpened();
}
