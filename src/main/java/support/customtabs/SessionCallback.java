package support.customtabs;

import android.os.Parcel;

import aidl.CustomTabsCallback;
import app.shared.BinderStub;

/** The callback binder a new session hands the browser; it takes none of the browser's calls. */
final class SessionCallback extends BinderStub implements CustomTabsCallback {
    SessionCallback() {
        // The descriptor is the interface token the binder answers to.
        super(CustomTabsCallback.DESCRIPTOR);
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply) {
        // false marks every incoming call as unknown, so nothing the browser sends is handled.
        return false;
    }
}
