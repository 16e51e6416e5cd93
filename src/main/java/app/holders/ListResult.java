package app.holders;

/**
 * Holds a result handed from a worker thread to a callback.
 */
public final class ListResult {
    /**
     * The field is not final, so the result can be set after the holder is made.
     */
    public Object value;

    public ListResult(Object value) {
        this.value = value;
    }
}
