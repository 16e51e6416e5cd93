package app.shared;

/** An AdFuture its owner completes by hand. */
public final class SettableResult<T> extends AdFuture<T> {
    /**
     * Returns what complete returns, so callers can tell whether this set took effect.
     */
    public boolean set(T value) {
        return complete(value);
    }
}
