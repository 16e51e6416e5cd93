package auth.transfer;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

/** Statuses of the account calls. */
public final class AccountStatus {
    /** The service answered without an account. */
    public static final Status missingAccount = new Status(CommonStatusCodes.ERROR);

    /**
     * The private constructor keeps this a holder of shared Status constants only.
     */
    private AccountStatus() {
    }
}
