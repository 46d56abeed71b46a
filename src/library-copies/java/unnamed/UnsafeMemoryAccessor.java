/*
 * Reads and writes primitive fields of an object at a raw offset through sun.misc.Unsafe. Booleans
 * and bytes go through UnsafeHelper's big- or little-endian byte routines, chosen by its platform
 * flag. Doubles and floats are moved as their raw long or int bit patterns.
 */
package unnamed;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor extends UnsafeAccessor {
    public UnsafeMemoryAccessor(Unsafe unsafe) {
        super(unsafe);
    }

    /**
     * Getters take (offset, object) while setters take (object, offset, value), so keep that order
     * when adding members.
     */
    @Override // unnamed.UnsafeAccessor
    public final boolean getBoolean(long j, Object obj) {
        if (UnsafeHelper.IS_BIG_ENDIAN) {
            return UnsafeHelper.getBooleanBigEndian(j, obj);
        }
        return UnsafeHelper.getBooleanLittleEndian(j, obj);
    }

    @Override // unnamed.UnsafeAccessor
    public final double getDouble(long j, Object obj) {
        return Double.longBitsToDouble(((Unsafe) this.unsafe).getLong(obj, j));
    }

    @Override // unnamed.UnsafeAccessor
    public final float getFloat(long j, Object obj) {
        return Float.intBitsToFloat(((Unsafe) this.unsafe).getInt(obj, j));
    }

    /**
     * true is written as byte 1 and false as byte 0.
     */
    @Override // unnamed.UnsafeAccessor
    public final void putBoolean(Object obj, long j, boolean z) {
        if (UnsafeHelper.IS_BIG_ENDIAN) {
            UnsafeHelper.putByteBigEndian(obj, j, z ? (byte) 1 : (byte) 0);
        } else {
            UnsafeHelper.putByteLittleEndian(obj, j, z ? (byte) 1 : (byte) 0);
        }
    }

    @Override // unnamed.UnsafeAccessor
    public final void putByte(Object obj, long j, byte b) {
        if (UnsafeHelper.IS_BIG_ENDIAN) {
            UnsafeHelper.putByteBigEndian(obj, j, b);
        } else {
            UnsafeHelper.putByteLittleEndian(obj, j, b);
        }
    }

    /**
     * doubleToLongBits writes every NaN as one canonical pattern, so a NaN payload does not
     * survive a put followed by a get, while -0.0 does.
     */
    @Override // unnamed.UnsafeAccessor
    public final void putDouble(Object obj, long j, double d) {
        ((Unsafe) this.unsafe).putLong(obj, j, Double.doubleToLongBits(d));
    }

    @Override // unnamed.UnsafeAccessor
    public final void putFloat(Object obj, long j, float f) {
        ((Unsafe) this.unsafe).putInt(obj, j, Float.floatToIntBits(f));
    }
}
