package support.customtabs;

import android.content.ComponentName;

import aidl.ICustomTabsService;

/** The client a CustomTabsServiceConnection hands over once the service is bound. */
final class ConnectedClient extends CustomTabsClient {
    /**
     * Package-private: only code in this package creates one.
     */
    ConnectedClient(ICustomTabsService service, ComponentName componentName) {
        super(service, componentName);
    }
}
