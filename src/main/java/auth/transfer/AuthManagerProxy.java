/*
 * Acts as the client-side Binder proxy for the remote auth manager interface. Each method writes
 * the interface token and its arguments in order, transacts with a fixed code, reads one
 * parcelable from the reply, recycles the reply and returns what it read. The codes are clearToken
 * 2, listAccountChangeEvents 3, addAccount 5, getAccountInfo 7 and getCredential 8, and a
 * RemoteException passes straight to the caller.
 */
package auth.transfer;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.AccountChangeEventsRequest;
import com.google.android.gms.auth.AccountChangeEventsResponse;

public final class AuthManagerProxy extends BaseBinderProxy implements AuthManagerService {

    public AuthManagerProxy(IBinder factory) {
        super(factory, "com.google.android.auth.IAuthManagerService");
    }

    @Override
    public final Bundle addAccount(Account activity, String name, Bundle resourceType) throws RemoteException {
        Parcel visibility = obtainAndWriteInterfaceToken();
        ParcelHelper.writeParcelable(visibility, activity);
        // Arguments go out as account, name, then options bundle, and the remote side must read
        // them in that same order.
        visibility.writeString(name);
        ParcelHelper.writeParcelable(visibility, resourceType);
        // The reply is read before recycle, since a recycled Parcel goes back to the pool and may
        // be reused.
        Parcel playIntent = transactAndReadException(5, visibility);
        Bundle bundle = ParcelHelper.readParcelable(playIntent, Bundle.CREATOR);
        playIntent.recycle();
        return bundle;
    }

    @Override
    public final Bundle clearToken(String str, Bundle caller) throws RemoteException {
        Parcel visibility = obtainAndWriteInterfaceToken();
        visibility.writeString(str);
        ParcelHelper.writeParcelable(visibility, caller);
        Parcel issueById = transactAndReadException(2, visibility);
        Bundle bundle = ParcelHelper.readParcelable(issueById, Bundle.CREATOR);
        issueById.recycle();
        return bundle;
    }

    @Override
    public final Bundle getAccountInfo(Account sort) throws RemoteException {
        Parcel playIntent = obtainAndWriteInterfaceToken();
        ParcelHelper.writeParcelable(playIntent, sort);
        Parcel replacedTarget = transactAndReadException(7, playIntent);
        Bundle bundle = ParcelHelper.readParcelable(replacedTarget, Bundle.CREATOR);
        replacedTarget.recycle();
        return bundle;
    }

    @Override
    public final Bundle getCredential(String str) throws RemoteException {
        Parcel visibility = obtainAndWriteInterfaceToken();
        visibility.writeString(str);
        Parcel visibility2 = transactAndReadException(8, visibility);
        Bundle bundle = ParcelHelper.readParcelable(visibility2, Bundle.CREATOR);
        visibility2.recycle();
        return bundle;
    }

    @Override
    public final AccountChangeEventsResponse listAccountChangeEvents(AccountChangeEventsRequest filter) throws RemoteException {
        Parcel count = obtainAndWriteInterfaceToken();
        ParcelHelper.writeParcelable(count, filter);
        Parcel queryActivities = transactAndReadException(3, count);
        // Unlike the other methods, this reply is decoded with AccountChangeEventsResponse.CREATOR
        // rather than Bundle.CREATOR.
        AccountChangeEventsResponse accountChangeEventsResponse = ParcelHelper.readParcelable(queryActivities, AccountChangeEventsResponse.CREATOR);
        queryActivities.recycle();
        return accountChangeEventsResponse;
    }
}
