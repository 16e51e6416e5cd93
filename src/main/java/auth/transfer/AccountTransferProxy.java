/*
 * Turns account transfer requests into Binder transactions on the remote interface named in the
 * constructor. Every method writes the interface token, then the callback as a binder, then one
 * request parcelable, and sends them with its own transaction code. Only a remote exception is
 * read back, so no value returns to the caller.
 */
package auth.transfer;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.auth.zzab;
import com.google.android.gms.internal.auth.zzad;
import com.google.android.gms.internal.auth.zzaf;
import com.google.android.gms.internal.auth.zzah;
import com.google.android.gms.internal.auth.zzv;

public final class AccountTransferProxy extends BaseBinderProxy implements AccountTransferService {

    public AccountTransferProxy(IBinder factory) {
        super(factory, "com.google.android.gms.auth.api.accounttransfer.internal.IAccountTransferService");
    }

    /**
     * Transaction codes are startSession 5, requestAccounts 6, getTransferState 7, sendOperation 8
     * and this method 9; changing one sends the request to another remote method. The callback
     * binder is written before the parcelable, and the remote side must read them in that order.
     */
    @Override
    public final void cancelTransfer(AccountTransferCallbacks callback, zzab activity) {
        Parcel visibility = obtainAndWriteInterfaceToken();
        ParcelHelper.writeBinder(visibility, callback);
        ParcelHelper.writeParcelable(visibility, activity);
        transactAndReadExceptionReturnVoid(9, visibility);
    }

    @Override
    public final void getTransferState(AccountTransferCallbacks callback, zzv element) {
        Parcel band = obtainAndWriteInterfaceToken();
        ParcelHelper.writeBinder(band, callback);
        ParcelHelper.writeParcelable(band, element);
        transactAndReadExceptionReturnVoid(7, band);
    }

    @Override
    public final void requestAccounts(AccountTransferCallbacks callback, zzad cursor) {
        Parcel visibility = obtainAndWriteInterfaceToken();
        ParcelHelper.writeBinder(visibility, callback);
        ParcelHelper.writeParcelable(visibility, cursor);
        transactAndReadExceptionReturnVoid(6, visibility);
    }

    @Override
    public final void sendOperation(AccountTransferCallbacks callback, zzah index) {
        Parcel visibility = obtainAndWriteInterfaceToken();
        ParcelHelper.writeBinder(visibility, callback);
        ParcelHelper.writeParcelable(visibility, index);
        transactAndReadExceptionReturnVoid(8, visibility);
    }

    @Override
    public final void startSession(AccountTransferCallbacks callback, zzaf host) {
        Parcel visibility = obtainAndWriteInterfaceToken();
        ParcelHelper.writeBinder(visibility, callback);
        ParcelHelper.writeParcelable(visibility, host);
        transactAndReadExceptionReturnVoid(5, visibility);
    }
}
