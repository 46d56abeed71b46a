/*
 * Describes a tween animation by its duration, start delay and easing, and turns it into a
 * VectorizedTween with the same three values. Two specs are equal only when all three match.
 */
package unnamed;

public final class TweenSpec implements TimedAnimationSpec {
    public final int durationMillis;
    public final int delay;
    public final EasingHolder easing;

    // Bit 1 of defaultsMask selects the default duration, bit 4 the default easing.
    public TweenSpec(int durationMillis, EasingHolder easing, int defaultsMask) {
        // Mask 5 gives a duration of 300 with Easings.DEFAULT whatever was passed, and mask 0
        // keeps both arguments. Delay is always 0 through this constructor.
        this((defaultsMask & 1) != 0 ? 300 : durationMillis, 0, (defaultsMask & 4) != 0 ? Easings.DEFAULT : easing);
    }

    @Override
    public final VectorizedAnimation vectorize(FunctionPair converter) {
        // The result depends only on duration, delay and easing.
        return new VectorizedTween(this.durationMillis, this.delay, this.easing);
    }

    public TweenSpec(int durationMillis, int delay, EasingHolder easing) {
        this.durationMillis = durationMillis;
        this.delay = delay;
        this.easing = easing;
    }

    public final boolean equals(Object other) {
        if (other instanceof TweenSpec) {
            TweenSpec spec = (TweenSpec) other;
            if (spec.durationMillis == this.durationMillis && spec.delay == this.delay && CollectionHelpers.areEqual(spec.easing, this.easing)) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        // With easing hash 1, duration 300 and delay 0, this gives (1 + 9300) * 31 + 0 = 288331.
        return (this.easing.hashCode() + (this.durationMillis * 31)) * 31 + this.delay;
    }
}
