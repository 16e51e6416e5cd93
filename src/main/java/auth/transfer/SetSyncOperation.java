package auth.transfer;

import com.google.android.gms.auth.account.zzc;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

import results.ApiResult;

public final class SetSyncOperation extends com.google.android.gms.common.api.internal.a_2 {

    public final boolean syncEnabled;

    public SetSyncOperation(Api api, GoogleApiClient link, boolean listener) {
        super(api, link);
        this.syncEnabled = listener;
    }

    @Override
    public final void doExecute(Api.AnyClient request) {
        ((zzc) ((AccountServiceClient) request).getService()).zzb(this.syncEnabled);
        // The result is set as soon as the service call returns, with no callback to wait for.
        setResult(new StatusResult(Status.f));
    }

    @Override
    public final ApiResult createFailedResult(Status queryId) {
        // A failed run keeps the given status as its result.
        return new StatusResult(queryId);
    }
}
