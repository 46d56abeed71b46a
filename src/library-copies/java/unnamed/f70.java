package unnamed;

public final class f70 extends w12 {
    public final String c;

    /**
     * The expected string's length and its description go to the superclass.
     */
    public f70(String string) {
        super(string.length(), "the predefined string ".concat(string));
        this.c = string;
    }

    // Returns null when the input span equals the expected string, otherwise a mismatch result.
    @Override
    public final z12 a(Object source, CharSequence input, int startIndex, int endIndex) {
        input.getClass();
        // Matching is exact and case-sensitive. Indices outside input make subSequence throw.
        String text = input.subSequence(startIndex, endIndex).toString();
        String expected = this.c;
        if (k10.n(text, expected)) {
            return null;
        }
        return new o2(expected, 2);
    }
}
