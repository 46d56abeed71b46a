package unnamed;

public abstract class PackedFloatPair {
    public static final int INT_ZERO = 0;
    public static final long UNSPECIFIED_PACKED = packFloats(Float.NaN, Float.NaN);

    // Raw bits of f1 go into the high 32 bits, those of f2 into the low 32 bits.
    public static final long packFloats(float f1, float f2) {
        // The mask keeps f2's sign extension out of the high half.
        return (Float.floatToRawIntBits(f2) & 4294967295L) | (((long) Float.floatToRawIntBits(f1)) << 32);
    }
}
