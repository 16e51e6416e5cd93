package app.shared;

/** Size of an ad slot in pixels. */
public final class AdDimensions {
    /**
     * Sizes are pixels, not density-independent units.
     */
    public int width;
    public int height;
}
