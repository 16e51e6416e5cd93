package app.net;

/**
 * Hears the outcome of an enqueued {@link Call}, on the callback executor (the main thread).
 */
public interface Callback<T> {
    /** An HTTP answer came back; any status code, see {@link Response#code()}. */
    void onResponse(Call<T> call, Response<T> response);

    /** No answer: the connection failed, timed out, was cancelled, or the body could not be converted. */
    void onFailure(Call<T> call, Throwable t);
}
