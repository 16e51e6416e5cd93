/*
 * Holds a Status fixed at construction and returns it unchanged; AccountResult adds its account on
 * top.
 */
package auth.transfer;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

/** A Result that carries its status. */
public class StatusResult implements Result {
    private final Status status;

    public StatusResult(Status status) {
        this.status = status;
    }

    @Override
    public Status getStatus() {
        return status;
    }
}
