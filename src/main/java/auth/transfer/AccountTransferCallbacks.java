package auth.transfer;

import android.os.IInterface;

/** Callback binder the account-transfer service answers through. */
public interface AccountTransferCallbacks extends IInterface {
}
