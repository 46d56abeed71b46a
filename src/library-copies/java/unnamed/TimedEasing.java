/*
 * Tween interpolator. After delayMillis, it eases from value to target over durationMillis,
 * clamping play time into that window. Velocity is estimated from a finite difference over one
 * millisecond.
 */
package unnamed;

public final class TimedEasing implements EasingFunction {

    public final int durationMillis;
    public final int delayMillis;
    public final EasingHolder easing;
    public final long durationNanos;
    public final long delayNanos;

    public TimedEasing(int durationMillis, int delayMillis, EasingHolder easing) {
        this.durationMillis = durationMillis;
        this.delayMillis = delayMillis;
        this.easing = easing;
        // Converted to nanoseconds once, because play time arrives in nanoseconds. The long factor
        // keeps large millisecond values from overflowing int.
        this.durationNanos = durationMillis * 1000000L;
        this.delayNanos = delayMillis * 1000000L;
    }

    @Override
    public final float interpolate(long playTimeNanos, float value, float target, float velocity) {
        long adjustedTime = MathClampKt.clamp(playTimeNanos - delayNanos, 0L, durationNanos);
        float fraction;
        // A zero duration jumps straight to the target.
        if (durationMillis == 0) {
            fraction = 1.0f;
        } else {
            fraction = (float) adjustedTime / (float) durationNanos;
        }

        float clampedFraction = fraction < 0.0f ? 0.0f : fraction;
        float easedFraction = clampedFraction > 1.0f ? 1.0f : clampedFraction;
        float ease = easing.ease(easedFraction);

        EasingPair easingPairs = EasingDefaults.DEFAULT;
        // Linear blend by the eased fraction; for example, an eased 0.25 from 0 to 100 gives 25.
        return (1.0f - ease) * value + ease * target;
    }

    @Override
    public final float velocity(long playTimeNanos, float value, float target, float velocity) {
        long adjustedTime = MathClampKt.clamp(playTimeNanos - delayNanos, 0L, durationNanos);
        if (adjustedTime < 0) {
            return 0.0f;
        }
        // At the exact start of the active window, the incoming velocity is returned unchanged.
        if (adjustedTime == 0) {
            return velocity;
        }
        // The two samples are one millisecond apart in absolute play time, so multiplying the
        // difference by 1000 gives change per second.
        float previous = interpolate(adjustedTime + delayNanos - 1000000L, value, target, velocity);
        float current = interpolate(adjustedTime + delayNanos, value, target, velocity);
        return (current - previous) * 1000.0f;
    }

    @Override
    public final long duration(float start, float end, float initialVelocity) {
        // The total includes the delay; start, end and velocity have no effect on it.
        return (delayMillis + durationMillis) * 1000000L;
    }
}
