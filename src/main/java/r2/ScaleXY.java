package r2;

/** A pair of scale factors, x and y. */
public final class ScaleXY {
    /**
     * e.g. the JSON pair [50, 200] at scale 2 gives x 1 and y 4.
     */
    public final float x;
    public final float y;

    public ScaleXY(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
