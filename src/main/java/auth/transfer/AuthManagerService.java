/*
 * Binder interface of the auth-manager service. Four calls return their answer packed in a Bundle,
 * and the change-events call returns a typed response. Any call may throw RemoteException when the
 * transaction fails.
 */
package auth.transfer;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.auth.AccountChangeEventsRequest;
import com.google.android.gms.auth.AccountChangeEventsResponse;

/** The auth-manager service. */
public interface AuthManagerService extends IInterface {
    Bundle addAccount(Account account, String name, Bundle options) throws RemoteException;

    Bundle clearToken(String token, Bundle extras) throws RemoteException;

    Bundle getAccountInfo(Account account) throws RemoteException;

    Bundle getCredential(String name) throws RemoteException;

    AccountChangeEventsResponse listAccountChangeEvents(AccountChangeEventsRequest request) throws RemoteException;
}
