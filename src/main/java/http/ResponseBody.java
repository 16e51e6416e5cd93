package http;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * The body of an HTTP answer, read once from its stream.
 */
public class ResponseBody implements Closeable {
    private final String contentType;
    private final InputStream source;

    public ResponseBody(String contentType, InputStream source) {
        this.contentType = contentType;
        this.source = source;
    }

    public String contentType() {
        return contentType;
    }

    /** Reads the rest of the stream, then closes it. */
    public byte[] bytes() throws IOException {
        // try-with-resources closes the stream even when a read fails, so the body can be read
        // only once.
        try (InputStream in = source) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the stream. Only the n bytes just read are copied.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    /** The body as UTF-8 text. */
    public String string() throws IOException {
        return new String(bytes(), StandardCharsets.UTF_8);
    }

    @Override
    public void close() {
        // An error on close is dropped, so callers of close() need no catch.
        try {
            source.close();
        } catch (IOException ignored) {
            // Nothing more to release.
        }
    }
}
