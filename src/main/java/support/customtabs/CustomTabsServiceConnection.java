/*
 * Converts the binder from a service connection into an ICustomTabsService and passes it, together
 * with the component name, to the subclass's onClientConnected. A null binder gives a null
 * service. Subclasses still have to implement onServiceDisconnected from ServiceConnection.
 */
package support.customtabs;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

import aidl.ICustomTabsService;

public abstract class CustomTabsServiceConnection implements ServiceConnection {

    public CustomTabsServiceConnection() {
        super();
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        ICustomTabsService service;
        if (binder == null) {
            service = null;
        } else {
            // queryLocalInterface returns an ICustomTabsService only when the service lives in the
            // same process; otherwise a Stub.Proxy sends calls across the binder.
            IInterface localInterface = binder.queryLocalInterface(ICustomTabsService.DESCRIPTOR);
            service = localInterface != null && localInterface instanceof ICustomTabsService ? (ICustomTabsService) localInterface : new ICustomTabsService.Stub.Proxy(binder);
        }
        onClientConnected(new ConnectedClient(service, name));
    }

    /**
     * Runs on every connection, including one where the binder was null and the client wraps a
     * null service.
     */
    public abstract void onClientConnected(CustomTabsClient customTabsClient);
}
