/*
 * Binder stub that receives rewarded-video mediation listener calls and dispatches each
 * transaction code to the matching IRewardedVideoAdListener method. asInterface returns the local
 * implementation when one is registered under the descriptor, and otherwise wraps the binder in a
 * proxy. Handled codes unmarshal an IObjectWrapper from a strong binder, plus an int or a reward
 * parcelable where the call carries one.
 */
package app.shared;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.ads.zzbyh;

import auth.transfer.ParcelHelper;

public abstract class RewardedVideoAdListenerStub extends BinderStub implements IRewardedVideoAdListener {
    public RewardedVideoAdListenerStub() {
        // The descriptor must match the string queried in asInterface and the one the calling side
        // writes, or local lookup and dispatch will not line up.
        super("com.google.android.gms.ads.internal.reward.mediation.client.IMediationRewardedVideoAdListener");
    }

    public static IRewardedVideoAdListener asInterface(IBinder iBinder) {
        // A null binder yields null rather than a proxy.
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.reward.mediation.client.IMediationRewardedVideoAdListener");
        return queryLocalInterface instanceof IRewardedVideoAdListener ? (IRewardedVideoAdListener) queryLocalInterface : new RewardedVideoAdListenerProxy(iBinder);
    }

    @Override
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2) {
        // Codes 1 through 12 are handled. Any other code returns false, which tells the binder
        // framework the transaction was not handled.
        switch (i) {
            case 1:
                onInitializationSucceeded(IObjectWrapper.Stub.asInterface(parcel.readStrongBinder()));
                break;
            case 2:
                // Arguments are read in the order the sender wrote them: the wrapper binder first,
                // then the int.
                onInitializationFailed(IObjectWrapper.Stub.asInterface(parcel.readStrongBinder()), parcel.readInt());
                break;
            case 3:
                onAdLoaded(IObjectWrapper.Stub.asInterface(parcel.readStrongBinder()));
                break;
            case 4:
                onAdOpened(IObjectWrapper.Stub.asInterface(parcel.readStrongBinder()));
                break;
            case 5:
                onVideoStarted(IObjectWrapper.Stub.asInterface(parcel.readStrongBinder()));
                break;
            case 6:
                onAdClosed(IObjectWrapper.Stub.asInterface(parcel.readStrongBinder()));
                break;
            case 7:
                // After the wrapper, the reward payload is read using zzbyh's CREATOR.
                onRewarded(IObjectWrapper.Stub.asInterface(parcel.readStrongBinder()), ParcelHelper.readParcelable(parcel, zzbyh.CREATOR));
                break;
            case 8:
                onAdLeftApplication(IObjectWrapper.Stub.asInterface(parcel.readStrongBinder()));
                break;
            case 9:
                onAdFailedToLoad(IObjectWrapper.Stub.asInterface(parcel.readStrongBinder()), parcel.readInt());
                break;
            case 10:
                onVideoCompleted(IObjectWrapper.Stub.asInterface(parcel.readStrongBinder()));
                break;
            case 11:
                onAdClicked(IObjectWrapper.Stub.asInterface(parcel.readStrongBinder()));
                break;
            case 12:
                // Code 12 reads a Bundle from the parcel without passing it to any listener
                // method. It still writes a normal reply.
                ParcelHelper.readParcelable(parcel, Bundle.CREATOR);
                break;
            default:
                return false;
        }
        // An empty exception header is written so the caller reads the call as returning normally.
        parcel2.writeNoException();
        return true;
    }
}
