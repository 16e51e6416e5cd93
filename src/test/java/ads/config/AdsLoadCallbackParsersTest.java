/*
 * Checks AdsLoadCallback's static helpers, which read the "i" field of a "custom" JSON string.
 * Also checks its parse method, which reads a JSON array as a percentage pair scaled into a
 * ScaleXY.
 */
package ads.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.util.JsonReader;

import java.io.IOException;
import java.io.StringReader;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import r2.ScaleXY;

/** AdsLoadCallback's OneSignal id parsing and its scale parser. */
@RunWith(RobolectricTestRunner.class)
public class AdsLoadCallbackParsersTest {

    @Test
    public void oneSignalIdIsTheIFieldOfTheCustomJson() throws Exception {
        assertEquals("abc", AdsLoadCallback.parseOneSignalId("{\"i\":\"abc\",\"a\":{}}"));
        assertNull(AdsLoadCallback.parseOneSignalId("{\"a\":1}"));
        // Text that isn't JSON gives null rather than an exception.
        assertNull(AdsLoadCallback.parseOneSignalId("not json"));
        // extractOneSignalId reads the "custom" string field and parses it the same way.
        assertEquals("n1", AdsLoadCallback.extractOneSignalId(new JSONObject().put("custom", "{\"i\":\"n1\"}")));
        assertNull(AdsLoadCallback.extractOneSignalId(null));
        assertNull(AdsLoadCallback.extractOneSignalId(new JSONObject().put("title", "hello")));
    }

    @Test
    public void bundleIsOneSignalOnlyWithACustomJsonCarryingI() {
        Bundle bundle = new Bundle();
        assertFalse(AdsLoadCallback.isOneSignalBundle(null));
        assertFalse(AdsLoadCallback.isOneSignalBundle(bundle));
        bundle.putString("title", "hello");
        assertFalse(AdsLoadCallback.isOneSignalBundle(bundle));
        bundle.putString("custom", "{\"a\":1}");
        // A custom JSON without "i" is not enough.
        assertFalse(AdsLoadCallback.isOneSignalBundle(bundle));
        bundle.putString("custom", "{\"i\":\"id-7\"}");
        assertTrue(AdsLoadCallback.isOneSignalBundle(bundle));
    }

    private static ScaleXY scale(JsonReader reader, float factor) throws IOException {
        return (ScaleXY) new AdsLoadCallback().parse(reader, factor);
    }

    @Test
    public void scaleIsAPercentPairTimesTheFactorWithExtrasSkipped() throws Exception {
        // 50 / 100 × 2 = 1 and 200 / 100 × 2 = 4; the nested array and the 7 are skipped.
        ScaleXY value = scale(new JsonReader(new StringReader("[50, 200, [1, 2], 7]")), 2f);
        assertEquals(1f, value.x, 0f);
        assertEquals(4f, value.y, 0f);

        JsonReader inner = new JsonReader(new StringReader("[25, 75, 3]"));
        // The reader is already inside the array: parse reads 25 and 75, skips the 3 and leaves
        // the closing bracket, which endArray then consumes.
        inner.beginArray();
        value = scale(inner, 1f);
        assertEquals(0.25f, value.x, 0f);
        assertEquals(0.75f, value.y, 0f);
        inner.endArray();
    }

    @Test
    public void malformedScaleJsonFailsWithTheReaderException() {
        // The missing comma makes the reader throw, and parse lets that IOException through.
        assertThrows(IOException.class, () -> scale(new JsonReader(new StringReader("[50 100]")), 1f));
    }
}
