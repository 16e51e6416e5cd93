package app.shared;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** The charset ad keys are encoded in. */
public final class TextEncoding {
    public static final Charset CHARSET = StandardCharsets.UTF_8;

    private TextEncoding() {
    }
}
