package unnamed;

public final class OffsetAlignment implements lj2 {
    public final long offset;

    public OffsetAlignment(long offset) {
        this.offset = offset;
    }

    /**
     * The horizontal position uses the left edge and follows layout direction. The vertical one
     * uses the top edge and always passes true.
     */
    @Override
    public final long a(za1 anchorBounds, long windowSize, mg1 layoutDirection, long contentSize) {
        int left = anchorBounds.a;
        long offset = this.offset;
        // Both sizes and the offset pack x in the high and y in the low 32 bits
        return qr1.e(x64.r(left + (int)(offset >> 32), (int)(contentSize >> 32), (int)(windowSize >> 32), layoutDirection == mg1.Ltr),
                x64.r(anchorBounds.b + (int)(offset & 0xFFFFFFFFL), (int)(contentSize & 0xFFFFFFFFL), (int)(windowSize & 0xFFFFFFFFL), true));
    }
}
