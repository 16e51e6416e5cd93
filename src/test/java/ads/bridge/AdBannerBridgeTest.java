/*
 * Exercises AdBannerBridge's two constructors. The no-argument one gives a listener that is a
 * Base64 writer, read back through toString. The one taking an activity, a message and an action
 * gives a listener that is a shown confirmation dialog.
 */
package ads.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.util.Base64OutputStream;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import naveen.international.calendar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Base64 writer mode and the confirmation dialog mode of AdBannerBridge. */
@RunWith(RobolectricTestRunner.class)
public class AdBannerBridgeTest {

    @Test
    public void writerModeGivesUrlSafeBase64WithoutLineBreaksOnce() throws IOException {
        AdBannerBridge writer = new AdBannerBridge();
        // In writer mode the listener field holds the Base64OutputStream.
        Base64OutputStream out = (Base64OutputStream) writer.listener;
        out.write(new byte[]{(byte) 0xfb, (byte) 0xff});
        out.write(new byte[100]);
        String text = writer.toString();
        assertTrue(text.startsWith("-_8A"));
        assertFalse(text.contains("\n"));
        assertFalse(text.contains("+") || text.contains("/"));
        // 102 bytes form 34 groups of 3, each encoded as 4 characters: 136, with no padding.
        assertEquals(136, text.length());
        // Reading the text a second time throws, so it can be taken only once.
        assertThrows(NullPointerException.class, writer::toString);
    }

    private static Activity activity() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Gives the dialogs the app's theme.
        activity.setTheme(R.style.AppTheme);
        return activity;
    }

    @Test
    public void confirmingRunsTheActionOnceAndClosesTheDialog() {
        AtomicInteger runs = new AtomicInteger();
        // The action counts its runs, so a double call would show as 2.
        AdBannerBridge bridge = new AdBannerBridge(activity(), "Delete 3 events?", runs::incrementAndGet);
        AlertDialog dialog = (AlertDialog) bridge.listener;
        assertTrue(dialog.isShowing());
        assertEquals("Delete 3 events?", ((TextView) dialog.findViewById(R.id.message)).getText().toString());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs what the click posted to the main looper before checking.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, runs.get());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void emptyMessageShowsTheDefaultTextAndNoDoesNothing() {
        AtomicInteger runs = new AtomicInteger();
        Activity activity = activity();
        // An empty message falls back to the proceed_with_deletion string.
        AdBannerBridge bridge = new AdBannerBridge(activity, "", runs::incrementAndGet);
        AlertDialog dialog = (AlertDialog) bridge.listener;
        assertEquals(activity.getString(R.string.proceed_with_deletion),
                ((TextView) dialog.findViewById(R.id.message)).getText().toString());

        // Cancelling must close the dialog without running the action.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, runs.get());
        assertFalse(dialog.isShowing());
    }
}
