/*
 * An immutable spec whose create method builds a ripple effect node from the holder, the bounded
 * flag, the radius and a colour source that wraps this spec. equals and hashCode both use the same
 * three fields.
 */
package unnamed;

public final class ShadowModifierSpec implements IndicationSpec {
   public final boolean bounded;
   public final float radius;
   public final long color;

   public ShadowModifierSpec(boolean bounded, float radius, long color) {
      this.bounded = bounded;
      this.radius = radius;
      this.color = color;
   }

   @Override
   public final EffectNode create(FlowHolder holder) {
      ColorSource colorSource = new ColorSource(this);
      return new RippleEffectNode(holder, this.bounded, this.radius, colorSource);
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof ShadowModifierSpec)) {
         return false;
      }
      ShadowModifierSpec otherModifier = (ShadowModifierSpec) other;
      // Radius and colour are compared through helpers rather than ==, so any values those helpers
      // treat as equal will match.
      return this.bounded == otherModifier.bounded
              && DimensionUtils.areEqual(this.radius, otherModifier.radius)
              && Color2.isSameColor(this.color, otherModifier.color);
   }

   @Override
   public final int hashCode() {
      int boundedHash = Boolean.hashCode(this.bounded);
      // The bounded hash is scaled by 31 and 961 is passed along with it. The colour's long hash
      // is added afterwards.
      int combined = RememberHolder.hashFloat(this.radius, boundedHash * 31, 961);
      int defaultSpace = Color2.DefaultSpace;
      return Long.hashCode(this.color) + combined;
   }
}
