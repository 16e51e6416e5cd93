package http;

import java.nio.charset.StandardCharsets;

/**
 * The body of an HTTP request: its content type and bytes.
 */
public final class RequestBodyContent {
    public final String contentType;
    public final byte[] content;

    public RequestBodyContent(String contentType, byte[] content) {
        this.contentType = contentType;
        this.content = content;
    }

    /**
     * Text is sent as UTF-8 bytes. The content type is passed on as given, with nothing added.
     */
    public static RequestBodyContent create(String contentType, String content) {
        return new RequestBodyContent(contentType, content.getBytes(StandardCharsets.UTF_8));
    }
}
