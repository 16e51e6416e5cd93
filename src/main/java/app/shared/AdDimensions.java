package app.shared;

/** Size of an ad slot in pixels. */
public final class AdDimensions {
    public final int width;
    public final int height;

    public AdDimensions(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
