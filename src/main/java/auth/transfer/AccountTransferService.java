/*
 * Binder interface of the account-transfer service. Each of its five calls takes the callback
 * binder and a request object and returns void, so the caller gets no direct result from any call.
 */
package auth.transfer;

import android.os.IInterface;

import com.google.android.gms.internal.auth.zzab;
import com.google.android.gms.internal.auth.zzad;
import com.google.android.gms.internal.auth.zzaf;
import com.google.android.gms.internal.auth.zzah;
import com.google.android.gms.internal.auth.zzv;

/** The account-transfer service; each call answers through its callback. */
public interface AccountTransferService extends IInterface {
    void startSession(AccountTransferCallbacks callback, zzaf request);

    void requestAccounts(AccountTransferCallbacks callback, zzad request);

    void getTransferState(AccountTransferCallbacks callback, zzv request);

    void sendOperation(AccountTransferCallbacks callback, zzah request);

    void cancelTransfer(AccountTransferCallbacks callback, zzab request);
}
