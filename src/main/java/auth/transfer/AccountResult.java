package auth.transfer;

import android.accounts.Account;

import com.google.android.gms.common.api.Status;

/** Outcome of an account call: its status and the account (null on failure). */
public final class AccountResult extends StatusResult {
    /**
     * Check the status before use; this is null when the call failed.
     */
    public final Account account;

    public AccountResult(Status status, Account account) {
        super(status);
        this.account = account;
    }
}
