/*
 * Checks the app's own package through Robolectric's PackageManager. It checks the launch intent's
 * class, that each declared activity, service and receiver loads as a class of that kind, and
 * which activity two VIEW intents, limited to this package, resolve to.
 */
package naveen.international.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The hand-written manifest: launcher, components of their kind, the VIEW routes to home. */
@RunWith(RobolectricTestRunner.class)
public class ManifestTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    private final PackageManager pm = ctx.getPackageManager();

    @Test
    public void launcherIsTheSplash() {
        Intent launch = pm.getLaunchIntentForPackage(ctx.getPackageName());
        assertEquals("naveen.international.calendar.All_Act.Cal_Splash_Act", launch.getComponent().getClassName());
    }

    @Test
    public void everyDeclaredComponentIsAClassOfItsKind() throws Exception {
        // The three flags fill the activities, services and receivers arrays.
        PackageInfo info = pm.getPackageInfo(ctx.getPackageName(),
                PackageManager.GET_ACTIVITIES | PackageManager.GET_SERVICES | PackageManager.GET_RECEIVERS);
        check(info.activities, Activity.class);
        check(info.services, Service.class);
        check(info.receivers, BroadcastReceiver.class);
    }

    private static void check(ComponentInfo[] items, Class<?> kind) throws Exception {
        for (ComponentInfo c : items) {
            // Class.forName throws if a declared name is not on the classpath, failing the test;
            // subclasses of the kind pass.
            assertTrue(c.name + " is no " + kind.getSimpleName(), kind.isAssignableFrom(Class.forName(c.name)));
        }
    }

    @Test
    public void icsFilesAndCalendarUrisOpenHome() {
        // A downloaded .ics file, typed text/calendar.
        Intent file = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(Uri.parse("content://downloads/holidays.ics"), "text/calendar");
        Intent event = new Intent(Intent.ACTION_VIEW, Uri.parse("content://com.android.calendar/events/12"));
        for (Intent i : new Intent[]{file, event}) {
            // setPackage limits resolution to this app, so another calendar handler cannot match.
            ResolveInfo r = pm.resolveActivity(i.setPackage(ctx.getPackageName()), 0);
            assertEquals("naveen.international.calendar.All_Act.Cal_Home_Act", r.activityInfo.name);
        }
    }
}
