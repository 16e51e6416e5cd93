package app.shared;

/** What the server asked for one ad: its type, size, close button and load timeout. */
public final class AdConfiguration {
    public int adType;
    public AdDimensions dimensions;
    public boolean customClose;
    /**
     * These are whole seconds; convert them before use with millisecond timers.
     */
    public long timeoutSeconds;
}
