package auth.transfer;

import android.os.IInterface;

import com.google.android.gms.common.api.Api;

/** The connected client of the account service; getService() is the service interface. */
public class AccountServiceClient implements Api.AnyClient {
    private final IInterface service;

    public AccountServiceClient(IInterface service) {
        this.service = service;
    }

    public IInterface getService() {
        return service;
    }
}
