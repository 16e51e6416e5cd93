/*
 * Callbacks through which a mediated rewarded-video adapter reports, each carrying the adapter's
 * IObjectWrapper; RewardedVideoAdListenerProxy turns each one into a binder call.
 */
package app.shared;

import android.os.IInterface;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.ads.zzbyh;

/** Events of a mediated rewarded-video ad; each names the adapter it comes from. */
public interface IRewardedVideoAdListener extends IInterface {
    void onInitializationSucceeded(IObjectWrapper adapter);

    /**
     * errorCode travels as an int written after the adapter.
     */
    void onInitializationFailed(IObjectWrapper adapter, int errorCode);

    void onAdLoaded(IObjectWrapper adapter);

    void onAdOpened(IObjectWrapper adapter);

    void onVideoStarted(IObjectWrapper adapter);

    void onAdClosed(IObjectWrapper adapter);

    /**
     * The reward is written as a Parcelable, not as an int.
     */
    void onRewarded(IObjectWrapper adapter, zzbyh reward);

    void onAdLeftApplication(IObjectWrapper adapter);

    void onAdFailedToLoad(IObjectWrapper adapter, int errorCode);

    void onVideoCompleted(IObjectWrapper adapter);

    void onAdClicked(IObjectWrapper adapter);
}
