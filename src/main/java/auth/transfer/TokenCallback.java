package auth.transfer;

import android.accounts.Account;

import com.google.android.gms.common.api.Status;

public final class TokenCallback extends AccountCallback {

    public final GetTokenOperation operation;

    public TokenCallback(GetTokenOperation link) {
        this.operation = link;
    }

    @Override
    public final void zzc(Account credential) {
        // A null account is reported with AccountStatus.missingAccount. Any other account goes out
        // with Status.RESULT_SUCCESS.
        this.operation.setResult(new AccountResult(credential != null ? Status.RESULT_SUCCESS : AccountStatus.missingAccount, credential));
    }
}
