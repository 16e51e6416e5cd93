package auth.transfer;

import android.os.IInterface;

import com.google.android.gms.common.api.Api;

/** The connected client of the account service; getService() is the service interface. */
public abstract class AccountServiceClient implements Api.AnyClient {
    /**
     * Returns the bound service interface; callers need to know its concrete type.
     */
    public abstract IInterface getService();
}
