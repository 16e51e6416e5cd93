package aidl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import auth.transfer.BaseBinderProxy;

/** The custom tabs service of a browser (android.support.customtabs.ICustomTabsService). */
public interface ICustomTabsService extends android.os.IInterface {
    /**
     * Sent as the interface token of every call; the service rejects a call whose token differs.
     */
    String DESCRIPTOR = "android.support.customtabs.ICustomTabsService";

    /** Opens a session reporting to callback; false when the service refuses it. */
    boolean newSession(CustomTabsCallback callback) throws RemoteException;

    abstract class Stub {
        /** Call code of newSession (the second method of the browser's interface, after warmup). */
        public static final int TRANSACTION_ID = IBinder.FIRST_CALL_TRANSACTION + 1;

        /** Client side: sends newSession to a remote service. */
        public static final class Proxy extends BaseBinderProxy implements ICustomTabsService {
            public Proxy(IBinder remote) {
                super(remote, DESCRIPTOR);
            }

            @Override
            public boolean newSession(CustomTabsCallback callback) throws RemoteException {
                Parcel data = obtainAndWriteInterfaceToken();
                // A null callback is sent as a null binder rather than skipped.
                data.writeStrongBinder(callback == null ? null : callback.asBinder());
                Parcel reply = transactAndReadException(TRANSACTION_ID, data);
                try {
                    // The service's boolean arrives as an int: any nonzero value is true.
                    return reply.readInt() != 0;
                } finally {
                    // Recycled in finally, so the reply is released even if reading it throws.
                    reply.recycle();
                }
            }
        }
    }
}
