package app.shared;

/** Enum verifier placed in a schema's objects for an enum field. */
public final class EnumCheck {
    /**
     * The single instance; the private constructor makes every schema share this one object.
     */
    public static final EnumCheck INSTANCE = new EnumCheck();

    private EnumCheck() {
    }
}
