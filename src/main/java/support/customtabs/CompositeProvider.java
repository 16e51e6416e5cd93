/*
 * Holds four untyped fields whose contents depend on which constructor ran. The session
 * constructor used by CustomTabsClient.newSession stores the service, callback and component name.
 * provide() treats the fields as the four-provider form and builds a new r_2 from them on each
 * call.
 */
package support.customtabs;

import android.content.ComponentName;
import android.content.Context;

import com.google.android.play.core.assetpacks.d2_2;
import com.google.android.play.core.assetpacks.i2_2;
import com.google.android.play.core.assetpacks.l0_2;
import com.google.android.play.core.assetpacks.w_2;

import app.inject.Provider;

import aidl.ICustomTabsService;

import aidl.CustomTabsCallback;

// Built either as a custom tabs session or as a provider of four parts;
// the fields hold whichever set of parts it was built from.
public final class CompositeProvider implements Provider {

    public final Object lock;
    public final Object service;
    public final Object callback;
    public final Object componentName;

    public CompositeProvider(ICustomTabsService service, CustomTabsCallback callback, ComponentName componentName) {
        // In the session form, lock is a freshly created Object.
        this.lock = new Object();
        this.service = service;
        this.callback = callback;
        this.componentName = componentName;
    }

    public CompositeProvider(Provider seed, Provider state, Provider service, Provider component) {
        // In the provider form, each argument lands in a differently named field: lock holds seed,
        // service holds state, callback holds service, and componentName holds component.
        this.lock = seed;
        this.service = state;
        this.callback = service;
        this.componentName = component;
    }

    @Override
    public final Object provide() {
        // lock is cast to i2_2, and the other three fields are each provided once per call, in
        // field order.
        Context context = ((i2_2) (Provider) this.lock).a();
        Object state = ((Provider) this.service).provide();
        Object service = ((Provider) this.callback).provide();
        Object component = ((Provider) this.componentName).provide();
        return new com.google.android.play.core.assetpacks.r_2(context, (w_2) state, (d2_2) service, (l0_2) component);
    }
}
