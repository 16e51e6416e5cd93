/*
 * Checks the bind request that CustomTabsClient.bindCustomTabsService builds, using a context
 * wrapper that records the bindService arguments instead of binding. One test checks the action,
 * package and flags, and that the caller's connection is passed through as the same instance; the
 * other checks that an empty package name leaves the intent with no package.
 */
package support.customtabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.ServiceConnection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Binding to a browser's custom tabs service. */
@RunWith(RobolectricTestRunner.class)
public class CustomTabsClientTest {
    /**
     * Keeps only the arguments of the last bindService call and reports success without starting
     * anything, so a test can read the intent, connection and flags after the call returns.
     */
    private static final class BindRecorder extends ContextWrapper {
        Intent intent;
        ServiceConnection connection;
        int flags;

        BindRecorder(Context base) {
            super(base);
        }

        @Override
        public boolean bindService(Intent service, ServiceConnection conn, int flags) {
            this.intent = service;
            this.connection = conn;
            this.flags = flags;
            return true;
        }
    }

    /**
     * The callbacks do nothing because no service is ever really bound; the tests need only an
     * instance they can compare by identity.
     */
    private final CustomTabsServiceConnection connection = new CustomTabsServiceConnection() {
        @Override
        public void onClientConnected(CustomTabsClient client) {
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    @Test
    public void bindTargetsThePackageWithAutoCreateAndWaivePriority() {
        BindRecorder context = new BindRecorder(RuntimeEnvironment.getApplication());
        assertTrue(CustomTabsClient.bindCustomTabsService(context, "com.android.chrome", connection));
        assertEquals("android.support.customtabs.action.CustomTabsService", context.intent.getAction());
        assertEquals("com.android.chrome", context.intent.getPackage());
        // The expected value is the two flags joined with bitwise or, so this fails if either flag
        // is missing or if any other flag is added.
        assertEquals(Context.BIND_AUTO_CREATE | Context.BIND_WAIVE_PRIORITY, context.flags);
        assertSame(connection, context.connection);
    }

    @Test
    public void emptyPackageLeavesTheIntentOpenToAnyService() {
        BindRecorder context = new BindRecorder(RuntimeEnvironment.getApplication());
        CustomTabsClient.bindCustomTabsService(context, "", connection);
        assertNull(context.intent.getPackage());
    }
}
