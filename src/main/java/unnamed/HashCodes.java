package unnamed;

/** One step of a generated hashCode: adds a long field's hash to the running result and multiplies. */
public final class HashCodes {
    private HashCodes() {
    }

    public static int combine(int result, int multiplier, long value) {
        return (result + Long.hashCode(value)) * multiplier;
    }
}
