package app.text;

/** Supplies a version value. */
public interface Supplier<T> {
    /**
     * The value this supplier holds; what a version means is left to each implementation.
     */
    T getVersion();
}
