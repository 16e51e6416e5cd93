// Stand-in for com.google.android.gms.ads.nativead.NativeCustomFormatAd of the Google Mobile Ads SDK: only its
// open-measurement hook, which the app implements.
package com.google.android.gms.ads.nativead;

import android.view.View;

public interface NativeCustomFormatAd {
    interface DisplayOpenMeasurement {
        void setView(View view);

        boolean start();
    }
}
