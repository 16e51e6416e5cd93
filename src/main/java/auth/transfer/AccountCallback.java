package auth.transfer;

import android.accounts.Account;

/** Receives the account an account-service call produced, or null when there is none. */
public abstract class AccountCallback {
    /**
     * Gets null, not an exception, when the call yielded no account.
     */
    public abstract void zzc(Account account);
}
