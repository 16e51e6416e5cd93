/*
 * Sends each listener event across a binder. Every parcel starts with the interface token, then
 * the adapter's binder, then any extra argument. Codes 1 to 11 follow the interface's method
 * order, and the receiving stub must read the same codes in the same field order, so renumbering
 * or reordering the writes breaks the other side.
 */
package app.shared;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.ads.zzbyh;

import auth.transfer.BaseBinderProxy;
import auth.transfer.ParcelHelper;

/** Client side of IRewardedVideoAdListener: the codes RewardedVideoAdListenerStub reads. */
public final class RewardedVideoAdListenerProxy extends BaseBinderProxy implements IRewardedVideoAdListener {
    public RewardedVideoAdListenerProxy(IBinder remote) {
        // This descriptor is the token that a BinderStub-based receiver checks with
        // enforceInterface, so both sides must use the same string.
        super(remote, "com.google.android.gms.ads.internal.reward.mediation.client.IMediationRewardedVideoAdListener");
    }

    /** Sends code with the adapter's binder, then the int values (an error code) if any. */
    private void send(int code, IObjectWrapper adapter, int... values) {
        // Example: onAdFailedToLoad(adapter, 3) sends code 9 with the token, the adapter binder
        // and the int 3.
        Parcel data = obtainAndWriteInterfaceToken();
        ParcelHelper.writeBinder(data, adapter);
        for (int value : values) {
            data.writeInt(value);
        }
        transactAndReadExceptionReturnVoid(code, data);
    }

    @Override
    public void onInitializationSucceeded(IObjectWrapper adapter) {
        send(1, adapter);
    }

    @Override
    public void onInitializationFailed(IObjectWrapper adapter, int errorCode) {
        send(2, adapter, errorCode);
    }

    @Override
    public void onAdLoaded(IObjectWrapper adapter) {
        send(3, adapter);
    }

    @Override
    public void onAdOpened(IObjectWrapper adapter) {
        send(4, adapter);
    }

    @Override
    public void onVideoStarted(IObjectWrapper adapter) {
        send(5, adapter);
    }

    @Override
    public void onAdClosed(IObjectWrapper adapter) {
        send(6, adapter);
    }

    @Override
    public void onRewarded(IObjectWrapper adapter, zzbyh reward) {
        // Built by hand rather than through send, because the reward is a Parcelable, not an int.
        Parcel data = obtainAndWriteInterfaceToken();
        ParcelHelper.writeBinder(data, adapter);
        ParcelHelper.writeParcelable(data, reward);
        transactAndReadExceptionReturnVoid(7, data);
    }

    @Override
    public void onAdLeftApplication(IObjectWrapper adapter) {
        send(8, adapter);
    }

    @Override
    public void onAdFailedToLoad(IObjectWrapper adapter, int errorCode) {
        send(9, adapter, errorCode);
    }

    @Override
    public void onVideoCompleted(IObjectWrapper adapter) {
        send(10, adapter);
    }

    @Override
    public void onAdClicked(IObjectWrapper adapter) {
        send(11, adapter);
    }
}
