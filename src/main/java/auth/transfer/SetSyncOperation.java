/*
 * Sends the sync flag to the account service through zzb and completes at once with a
 * StatusResult; on failure the result wraps the given status.
 */
package auth.transfer;

import com.google.android.gms.auth.account.zzc;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

import com.google.android.gms.common.api.Result;

public final class SetSyncOperation extends com.google.android.gms.common.api.internal.BaseImplementation.ApiMethodImpl {

    public final boolean syncEnabled;

    public SetSyncOperation(Api api, GoogleApiClient link, boolean listener) {
        super(api, link);
        this.syncEnabled = listener;
    }

    @Override
    public final void doExecute(Api.AnyClient request) {
        ((zzc) ((AccountServiceClient) request).getService()).zzb(this.syncEnabled);
        // Success is reported as soon as zzb returns, without waiting for any reply from the
        // service.
        setResult(new StatusResult(Status.RESULT_SUCCESS));
    }

    @Override
    public final Result createFailedResult(Status queryId) {
        return new StatusResult(queryId);
    }
}
