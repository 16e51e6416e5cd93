package aidl;

import android.os.IInterface;

/** Callback binder of a custom tabs session (android.support.customtabs.ICustomTabsCallback). */
public interface CustomTabsCallback extends IInterface {
    /**
     * Must match the browser's interface name exactly; it is the binder's interface token.
     */
    String DESCRIPTOR = "android.support.customtabs.ICustomTabsCallback";
}
