/*
 * Centers the child across bounds using the upper 32 bits of childSize and sets it offset above
 * bounds.b using the lower 32 bits. When that value is negative it uses bounds.d plus the offset
 * instead.
 */
package unnamed;

public final class VerticalOffsetAlignment implements lj2 {
   public final int offset;

   public VerticalOffsetAlignment(int offset) {
      this.offset = offset;
   }

   @Override
   public final long a(za1 bounds, long containerSize, mg1 layoutDirection, long childSize) {
      int start = bounds.a;
      int center = (bounds.b() - (int) (childSize >> 32)) / 2 + start;
      int bottom = bounds.b - (int) (childSize & 0xffffffffL);
      int offsetPx = this.offset;
      int shifted = bottom - offsetPx;
      return qr1.e(center, shifted < 0 ? bounds.d + offsetPx : shifted);
   }
}
