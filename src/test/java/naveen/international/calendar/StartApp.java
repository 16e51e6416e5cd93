/*
 * Walks the app's first run from the launcher intent. It starts each screen the app goes on to
 * and, for each, prints its visible texts and writes a PNG of its window into target/screens, plus
 * a showing dialog and the latest toast. serve() starts the config server, registers the androidx
 * Startup provider and a stub device calendar provider, and grants calendar permissions. follow
 * and settle alternate: build a screen, run the looper until the app starts another in-app screen,
 * record the first, repeat.
 */
package naveen.international.calendar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.CalendarContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;

import configserver.ConfigServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import naveen.international.calendar.All_Act.Cal_Splash_Act;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.calendarprovider.DeviceCalendarProvider;

/** The start (README), first run: from the LAUNCHER on, prints and pictures (target/screens) every screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    protected final Application app = RuntimeEnvironment.getApplication();
    /**
     * Counts screens across the whole run so file names number them in order.
     */
    protected int shots;
    private ConfigServer server;

    @Before
    public void serve() throws Exception {
        server = ConfigServer.start(0);
        System.setProperty("config.base.url", server.baseUrl());
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
        // A stub provider under CalendarContract.AUTHORITY, so the app's calendar queries get
        // answers.
        Robolectric.setupContentProvider(DeviceCalendarProvider.class, CalendarContract.AUTHORITY);
        shadowOf(app).grantPermissions("android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR");
        new File("target/screens").mkdirs();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void start() throws Exception {
        System.out.println("== first run");
        Activity countries = follow(launcher());
        // pick the first country and save: the app imports its holidays and opens home
        RecyclerView list = countries.findViewById(R.id.recyclerview_country);
        // Clicks the first country row, then the save menu item.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(countries).clickMenuItem(R.id.save);
        // settle() returns the screen started after save, which follow then walks.
        follow(settle());
    }

    protected Intent launcher() {
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    /** Starts intent's screen and every screen it goes on to; returns the last. */
    protected Activity follow(Intent intent) throws Exception {
        Activity last = null;
        // Ends when settle() finds no further screen; the result is null if the first intent was
        // null.
        while (intent != null) {
            last = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            intent = settle();
            // Pictured after settle(), so the image shows the screen after its delayed work has
            // run.
            show(last);
        }
        return last;
    }

    /** Runs the main looper (real time first, for the config fetch; then the app's clock) until a screen starts. */
    private Intent settle() throws InterruptedException {
        // 450 steps of 10 ms sleep. While the splash has not routed, the first 300 steps, about 3
        // s of real time, only run ready tasks so the config fetch can finish. All other steps
        // advance the fake clock 100 ms, up to 45 s of app time.
        for (int step = 0; step < 450; step++) {
            Thread.sleep(10);
            if (step < 300 && !Cal_Splash_Act.splashShown) shadowOf(Looper.getMainLooper()).idle();
            else shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Drains every started intent; ones outside this package, such as system settings, are
            // printed and skipped, and the first in-app one is returned.
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && app.getPackageName().equals(next.getComponent().getPackageName())) {
                    return next;
                }
                System.out.println("   (outside the app: " + next + ")");
            }
        }
        return null;
    }

    private void show(Activity a) throws Exception {
        String name = (++shots) + "-" + a.getClass().getSimpleName();
        System.out.println("-- screen " + shots + ": " + a.getClass().getName());
        shoot("texts", a.getWindow().getDecorView(), name);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only a dialog still showing is captured.
        if (dialog != null && dialog.isShowing()) shoot("dialog", dialog.getWindow().getDecorView(), name + "-dialog");
        // Reports the most recent toast shown so far in the test, which may belong to an earlier
        // screen.
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null) System.out.println("   toast: " + toast);
    }

    private static List<String> texts(View v, List<String> out) {
        // Depth-first; keeps shown TextViews with text, buttons and edit fields included as
        // subclasses.
        if (v instanceof TextView && v.isShown() && ((TextView) v).length() > 0) out.add(((TextView) v).getText() + "");
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            texts(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }

    private static void shoot(String what, View v, String name) throws Exception {
        System.out.println("   " + what + ": " + texts(v, new ArrayList<>()));
        // A view with no size has no bitmap to draw, so only its texts are printed.
        if (v.getWidth() == 0 || v.getHeight() == 0) return;
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        // Drawing uses native graphics, set on the class, so the PNG holds real pixels.
        v.draw(new Canvas(b));
        try (FileOutputStream out = new FileOutputStream("target/screens/" + name + ".png")) {
            // PNG is lossless, so the quality value 100 has no effect.
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   picture: target/screens/" + name + ".png");
    }
}
