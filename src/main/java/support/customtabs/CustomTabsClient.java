/*
 * Connects to a custom tabs service and opens sessions on it. bindCustomTabsService binds with the
 * custom tabs action intent. A client holding the bound service and its component then creates
 * sessions through newSession.
 */
package support.customtabs;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;
import android.text.TextUtils;

import aidl.ICustomTabsService;

public class CustomTabsClient {
    public final ICustomTabsService service;
    public final ComponentName componentName;

    public CustomTabsClient(ICustomTabsService service, ComponentName componentName) {
        this.service = service;
        this.componentName = componentName;
    }

    public static boolean bindCustomTabsService(Context context, String packageName, CustomTabsServiceConnection connection) {
        Intent intent = new Intent("android.support.customtabs.action.CustomTabsService");
        // An empty or null package name leaves the intent without a package, so Android resolves
        // it from the action alone.
        if (!TextUtils.isEmpty(packageName)) {
            intent.setPackage(packageName);
        }
        // BIND_AUTO_CREATE starts the service if it is not running, and BIND_WAIVE_PRIORITY keeps
        // the binding from raising the service process's priority. The return value is
        // bindService's result.
        return context.bindService(intent, connection, Context.BIND_AUTO_CREATE | Context.BIND_WAIVE_PRIORITY);
    }

    public final CompositeProvider newSession() {
        SessionCallback callback = new SessionCallback();
        try {
            // A new SessionCallback is registered with the service. The method returns null when
            // the service refuses the session or the remote call throws RemoteException.
            if (!service.newSession(callback)) {
                return null;
            }
        } catch (RemoteException e) {
            return null;
        }
        return new CompositeProvider(service, callback, componentName);
    }
}
