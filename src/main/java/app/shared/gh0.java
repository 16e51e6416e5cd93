package app.shared;

/** Ad-SDK callback object; kind tells which of its callbacks this instance is. */
public final class gh0 {
    /**
     * Fixed at construction; one class serves several callbacks through this value.
     */
    public final int kind;

    public gh0(int kind) {
        this.kind = kind;
    }
}
