package p0;

import android.util.JsonReader;

import java.io.IOException;

/** Parses one value from a JSON reader, scaling sizes by scale. */
public interface ValueParser {
    /**
     * Malformed input fails with the reader's IOException.
     */
    Object parse(JsonReader reader, float scale) throws IOException;
}
