package app.net;

/**
 * A call that can be enqueued, cancelled and cloned.
 */
public interface Call<T> extends Cloneable {
    /**
     * Cancels the call; the remaining members enqueue, report execution and clone it.
     */
    void cancel();

    void enqueue(Callback<T> callback);

    boolean isExecuted();

    Call<T> cloneCall();
}
