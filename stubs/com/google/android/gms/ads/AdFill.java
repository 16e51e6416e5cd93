// Stand-in for the Google Mobile Ads SDK's ad serving (no such public class in the SDK): a request fills when the
// device reports a connected network and fails with a network error otherwise; answers arrive on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public final class AdFill {

    /** What a request answers with. */
    public interface Answer {
        void filled();

        void failed(LoadAdError error);
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private AdFill() {
    }

    /** Decides the request now, by the network state, and delivers the answer on the main looper. */
    public static void request(Context context, final Answer answer) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm == null ? null : cm.getActiveNetworkInfo();
        // A connected network always fills here, unlike the SDK, where a request can also end with
        // no fill.
        final boolean connected = network != null && network.isConnected();
        post(new Runnable() {
            @Override
            public void run() {
                if (connected) {
                    answer.filled();
                } else {
                    answer.failed(new LoadAdError(AdRequest.ERROR_CODE_NETWORK_ERROR, "Network error.", AdError.UNDEFINED_DOMAIN));
                }
            }
        });
    }

    public static void post(Runnable runnable) {
        MAIN.post(runnable);
    }
}
