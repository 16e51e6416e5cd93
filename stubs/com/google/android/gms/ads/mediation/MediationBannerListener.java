// Stand-in for com.google.android.gms.ads.mediation.MediationBannerListener of the Google Mobile Ads SDK (the adapter
// argument is typed as the one adapter the app uses, CustomEventAdapter).
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.customevent.CustomEventAdapter;

public interface MediationBannerListener {
    void onAdLoaded(CustomEventAdapter adapter);

    void onAdClicked(CustomEventAdapter adapter);

    void onAdClosed(CustomEventAdapter adapter);

    void onAdFailedToLoad(CustomEventAdapter adapter, int errorCode);

    void onAdFailedToLoad(CustomEventAdapter adapter, AdError error);

    void onAdLeftApplication(CustomEventAdapter adapter);

    void onAdOpened(CustomEventAdapter adapter);
}
