package r2;

/** A pair of scale factors, x and y. */
public final class c_2 {
    public final float x;
    public final float y;

    public c_2(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
