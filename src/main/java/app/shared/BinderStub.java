package app.shared;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Service side of a binder interface: checks the interface token, then hands call codes to
 * onTransact(code, data, reply). Codes above the user range go to Binder's own handling.
 */
public abstract class BinderStub extends Binder implements IInterface {
    private final String descriptor;

    public BinderStub(String descriptor) {
        this.descriptor = descriptor;
        // Registers this object so queryLocalInterface for the descriptor returns it in-process,
        // with no proxy.
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // System codes such as interface queries and dumps carry no interface token, so they skip
        // the check.
        if (code > IBinder.LAST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        // Throws SecurityException when the caller wrote a different token.
        data.enforceInterface(descriptor);
        return onTransact(code, data, reply);
    }

    /** Handles one call; false for an unknown code. */
    public abstract boolean onTransact(int code, Parcel data, Parcel reply);
}
