package app.shared;

/** What the server asked for one ad: its type, size, close button and load timeout. */
public final class AdConfiguration {
    public final int adType;
    public final AdDimensions dimensions;
    public final boolean customClose;
    public final long timeoutSeconds;

    public AdConfiguration(int adType, AdDimensions dimensions, boolean customClose, long timeoutSeconds) {
        this.adType = adType;
        this.dimensions = dimensions;
        this.customClose = customClose;
        this.timeoutSeconds = timeoutSeconds;
    }
}
