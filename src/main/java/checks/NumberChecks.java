package checks;

/** Digit checks on strings. */
public final class NumberChecks {
    private NumberChecks() {
    }

    /** True when the text is one or more decimal digits and nothing else. */
    public static boolean isNumeric(String text) {
        // The whole string must match, so empty text, signs and spaces give false; null throws.
        return text.matches("[0-9]+");
    }
}
