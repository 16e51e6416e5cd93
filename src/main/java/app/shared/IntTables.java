package app.shared;

/** Int table the int comparators load with their class; it holds no codes. */
public final class IntTables {
    public static final int[] CODES = new int[0];

    private IntTables() {
    }
}
