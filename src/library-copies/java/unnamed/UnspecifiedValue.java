/*
 * Singleton supplying sentinel values for unset properties: NaN for floats, Color2.UNSPECIFIED for
 * longs, null for objects.
 */
package unnamed;

public final class UnspecifiedValue implements UnspecifiedValueSource {

    public static final UnspecifiedValue INSTANCE = new UnspecifiedValue();

    @Override
    public final float getUnspecifiedFloat() {
        // NaN never equals itself, so callers must test with isNaN rather than ==.
        return Float.NaN;
    }

    @Override
    public final long getUnspecifiedLong() {
        int space = Color2.DEFAULT_SPACE;
        return Color2.UNSPECIFIED;
    }

    @Override
    public final ObjectMarker getUnspecifiedObject() {
        return null;
    }
}
