package app.net;

/**
 * An HTTP answer: its status code and, for a 2xx answer, the converted body (null otherwise).
 */
public final class Response<T> {
    private final int code;
    private final T body;

    /**
     * code holds any status; body is null outside 2xx, so check code first.
     */
    public Response(int code, T body) {
        this.code = code;
        this.body = body;
    }

    public int code() {
        return code;
    }

    public T body() {
        return body;
    }
}
