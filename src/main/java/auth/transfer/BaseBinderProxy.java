package auth.transfer;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of a binder interface: calls start with the interface token, and every reply is
 * checked for an exception the service wrote (which is thrown here).
 */
public class BaseBinderProxy implements IInterface {
    private final IBinder remote;
    private final String descriptor;

    public BaseBinderProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    protected final Parcel obtainAndWriteInterfaceToken() {
        Parcel data = Parcel.obtain();
        // The service checks this token before anything else, so it must be written first in every
        // request.
        data.writeInterfaceToken(descriptor);
        return data;
    }

    /** Sends data under code and returns the reply, which the caller recycles; data is recycled. */
    protected final Parcel transactAndReadException(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            // Throws here, on this thread, any exception the service wrote into the reply.
            reply.readException();
        } catch (RuntimeException | RemoteException e) {
            // On failure the caller never receives the reply, so it is recycled here; on success
            // the caller owns it.
            reply.recycle();
            throw e;
        } finally {
            // data is recycled on every path, so callers must not touch it after this call.
            data.recycle();
        }
        return reply;
    }

    /** Sends data under code for a call with no answer; a failed transport is thrown unchecked. */
    protected final void transactAndReadExceptionReturnVoid(int code, Parcel data) {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
        } catch (RemoteException e) {
            // Wraps the checked exception so callers of this variant need no throws clause.
            throw new RuntimeException(e);
        } finally {
            data.recycle();
            reply.recycle();
        }
    }
}
