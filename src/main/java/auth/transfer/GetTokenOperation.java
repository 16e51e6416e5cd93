/*
 * Runs one account lookup through a connected account client. doExecute calls the service's zza
 * with the account name and a TokenCallback, and that callback completes this operation through
 * setResult when its zzc is invoked. A failure produces an AccountResult with the failing status
 * and no account.
 */
package auth.transfer;

import com.google.android.gms.auth.account.zzc;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

import com.google.android.gms.common.api.Result;

public final class GetTokenOperation extends com.google.android.gms.common.api.internal.BaseImplementation.ApiMethodImpl {

    public final String accountName;

    public GetTokenOperation(Api api, GoogleApiClient link, String listener) {
        super(api, link);
        this.accountName = listener;
    }

    @Override
    public final void doExecute(Api.AnyClient request) {
        ((zzc) ((AccountServiceClient) request).getService()).zza(new TokenCallback(this), this.accountName);
    }

    @Override
    public final Result createFailedResult(Status status) {
        return new AccountResult(status, null);
    }
}
