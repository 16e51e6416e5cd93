package p2;

import java.io.IOException;

/** The JSON being read is malformed or cannot be read. */
public final class b_2 extends IOException {
    public b_2(String message, Throwable cause) {
        super(message, cause);
    }
}
