package auth.transfer;

import android.accounts.Account;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

/** Outcome of an account call: its status and the account (null on failure). */
public final class AccountResult implements Result {
    private final Status status;
    public final Account account;

    public AccountResult(Status status, Account account) {
        this.status = status;
        this.account = account;
    }

    @Override
    public Status getStatus() {
        return status;
    }
}
