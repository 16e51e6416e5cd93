package app.shared;

/** One exchange with the ad server; response holds its ServerResponse. */
public final class AdTransaction {
    /**
     * Typed Object, so a reader must cast it to ServerResponse before use.
     */
    public Object response;
}
