package app.shared;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.internal.ads.zzbyh;

public abstract class RewardedVideoAdListenerStub extends BinderStub implements IRewardedVideoAdListener {
    public RewardedVideoAdListenerStub() {
        super("com.google.android.gms.ads.internal.reward.mediation.client.IMediationRewardedVideoAdListener");
    }

    public static IRewardedVideoAdListener asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.reward.mediation.client.IMediationRewardedVideoAdListener");
        return queryLocalInterface instanceof IRewardedVideoAdListener ? (IRewardedVideoAdListener) queryLocalInterface : new RewardedVideoAdListenerProxy(iBinder);
    }

    @Override
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2) {
        switch (i) {
            case 1:
                onInitializationSucceeded(dynamic.IObjectHandle.Stub.asInterface(parcel.readStrongBinder()));
                break;
            case 2:
                onInitializationFailed(dynamic.IObjectHandle.Stub.asInterface(parcel.readStrongBinder()), parcel.readInt());
                break;
            case 3:
                onAdLoaded(dynamic.IObjectHandle.Stub.asInterface(parcel.readStrongBinder()));
                break;
            case 4:
                onAdOpened(dynamic.IObjectHandle.Stub.asInterface(parcel.readStrongBinder()));
                break;
            case 5:
                onVideoStarted(dynamic.IObjectHandle.Stub.asInterface(parcel.readStrongBinder()));
                break;
            case 6:
                onAdClosed(dynamic.IObjectHandle.Stub.asInterface(parcel.readStrongBinder()));
                break;
            case 7:
                onRewarded(dynamic.IObjectHandle.Stub.asInterface(parcel.readStrongBinder()), ParcelUtil.readTyped(parcel, zzbyh.CREATOR));
                break;
            case 8:
                onAdLeftApplication(dynamic.IObjectHandle.Stub.asInterface(parcel.readStrongBinder()));
                break;
            case 9:
                onAdFailedToLoad(dynamic.IObjectHandle.Stub.asInterface(parcel.readStrongBinder()), parcel.readInt());
                break;
            case 10:
                onVideoCompleted(dynamic.IObjectHandle.Stub.asInterface(parcel.readStrongBinder()));
                break;
            case 11:
                onAdClicked(dynamic.IObjectHandle.Stub.asInterface(parcel.readStrongBinder()));
                break;
            case 12:
                Bundle bundle = ParcelUtil.readTyped(parcel, Bundle.CREATOR);
                break;
            default:
                return false;
        }
        parcel2.writeNoException();
        return true;
    }
}
