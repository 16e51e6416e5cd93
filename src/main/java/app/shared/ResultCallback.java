package app.shared;

/** Outcome of an asynchronous step: a value or a failure, never both. */
public interface ResultCallback {
    /**
     * result may be null, and IndexedCallback ignores a null result.
     */
    void onResult(Object result);

    void onError(Throwable throwable);
}
