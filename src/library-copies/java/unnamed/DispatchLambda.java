/*
 * Holds one of four callbacks, chosen by kind, that read the same three captured slots
 * ($dragTarget, $box and $direction) as different types. Kind 0 draws content and then redraws a
 * region shifted by $dragTarget inside a saved canvas state. Kind 1 holds a drag value to a bound
 * and feeds the change to a Decay. Kind 2 places a placeable horizontally, and any other kind
 * advances a frame-driven animation on a Rect and reports how far its value moved. Each branch
 * casts $box and $direction to its own types, so the constructor used must match the kind.
 */
package unnamed;

public final class DispatchLambda extends LambdaBase implements Function1 {

    public final int kind;
    public final float $dragTarget;
    public final Object $box;
    public final Object $direction;

    /**
     * General constructor where the caller picks kind. $box and $direction must have the types
     * that kind's branch casts to, or invoke throws ClassCastException.
     */
    public DispatchLambda(float f, Object obj, Object obj2, int i) {
        super(1);
        this.kind = i;
        this.$dragTarget = f;
        this.$box = obj;
        this.$direction = obj2;
    }

    /**
     * Fixes kind at 2, the placement branch, so the types that branch casts to are guaranteed.
     */
    public DispatchLambda(PlaceHolder place, Constraints constraints, float drag) {
        super(1);
        this.kind = 2;
        this.$box = place;
        this.$direction = constraints;
        this.$dragTarget = drag;
    }

    /**
     * Fixes kind at 3, which falls into the default animation branch.
     */
    public DispatchLambda(Rect target, float drag, Function1 expand) {
        super(1);
        this.kind = 3;
        this.$box = target;
        this.$dragTarget = drag;
        this.$direction = expand;
    }

    @Override
    public final Object invoke(Object obj) {
        Writer writer;
        int id = this.kind;
        Object scrollData = obj;
        Unit result = Unit.INSTANCE;
        Object direction = this.$direction;
        float drag = this.$dragTarget;
        Object box = this.$box;
        switch (id) {
            case 0:
                ComposeLambda el = (ComposeLambda) scrollData;
                el.drawContent();
                ValueHolder placeholder = (ValueHolder) box;
                Region region = (Region) direction;
                Compositor compositor = el.mode;
                ChartViewModel chart = compositor.context;
                long v4Inspector = chart.currentSize();
                // The save is paired with restoreSnapshot in finally, using the size captured just
                // above, so the canvas state is put back whether or not draw throws.
                chart.getCanvas().save();
                try {
                    writer = (Writer) chart.transform;
                    // Shifts drawing by $dragTarget along x only; y stays 0.
                    writer.translate(drag, 0.0f);
                    ChartViewModel originalChart = (ChartViewModel) writer.owner;
                    Recorder recorder = originalChart.getCanvas();

                    recorder.translate(PackedOffset.x(0L), PackedOffset.y(0L));
                    recorder.applyTransform();
                    recorder.translate(-PackedOffset.x(0L), -PackedOffset.y(0L));
                    compositor.draw(placeholder, region);
                } finally {
                    ComposerUtils.restoreSnapshot(chart, v4Inspector);
                }
                return result;
            case 1:
                ValueState handle = (ValueState) scrollData;
                FloatRef velocity = (FloatRef) box;
                float d1 = 0.0f;
                // d1 is the current value held to the bound $dragTarget. The bound is a cap when
                // positive and a floor when negative, and d1 stays 0 when the bound is 0. Example:
                // bound 10 with value 12 gives 10; bound -5 with value -3 gives -3.
                if (drag > 0.0f) {
                    d1 = ((Number) handle.currentValue.getValue()).floatValue();
                    if (d1 > drag) {
                        d1 = drag;
                    }
                } else if (drag < 0.0f) {
                    d1 = ((Number) handle.currentValue.getValue()).floatValue();
                    if (d1 < drag) {
                        d1 = drag;
                    }
                }
                // expectedState is the step since the last call, measured from velocity.value. The
                // animation is cancelled when Decay consumes less than the whole step or when the
                // bound clipped the value. Example: bound 10, value 12 and velocity.value 4 give
                // d1 10 and step 6, and the animation is cancelled because 10 differs from 12.
                float expectedState = d1 - velocity.value;
                if (expectedState != ((Decay) direction).consume(expectedState)
                        || d1 != ((Number) handle.currentValue.getValue()).floatValue()) {
                    handle.cancelAnimation();
                }
                // After this, velocity.value equals d1, so the next call measures its step from
                // here.
                velocity.value += expectedState;
                return result;
            case 2:
                ScopeHolder scope = (ScopeHolder) scrollData;
                PlaceHolder placeable = (PlaceHolder) box;
                // x comes from offset's current value when offset is set, else from $dragTarget.
                // Both are truncated toward zero, so 12.7 becomes 12, and y is always 0.
                WakeWorkerHelper offset = ((Constraints) direction).offset;
                ScopeHolder.place(scope, placeable,
                        offset != null ? (int) ((Number) offset.currentValue()).floatValue() : (int) drag, 0);
                return result;
            default:
                // The argument is a frame timestamp. Long.MIN_VALUE in lastFrameTimeNanos means no
                // frame yet, so the first frame measures zero elapsed time.
                long rawTotal = ((Number) scrollData).longValue();
                Rect rect = (Rect) box;
                if (rect.lastFrameTimeNanos == Long.MIN_VALUE) {
                    rect.lastFrameTimeNanos = rawTotal;
                }

                float startValue = rect.value;
                Vector value2 = new Vector(startValue);
                // With $dragTarget 0, the play time is the spec's whole duration, so the value
                // lands on its end state at once. Otherwise elapsed time is divided by $dragTarget
                // and rounded. Example: 32,000,000 ns elapsed with $dragTarget 2 gives 16,000,000.
                long durationMillis = drag == 0.0f
                        ? rect.animationSpec.getDurationNanos(new Vector(startValue), Rect.TARGET, rect.velocityVector)
                        : ActionParametersSerializer.roundToLong((rawTotal - rect.lastFrameTimeNanos) / drag);
                float floatValue = ((Vector) rect.animationSpec.getValueFromNanos(durationMillis, value2, Rect.TARGET, rect.velocityVector)).value;
                Vector vector = (Vector) rect.animationSpec.getVelocityFromNanos(durationMillis, value2, Rect.TARGET, rect.velocityVector);
                // Velocity and timestamp are stored before the value changes, so the next frame
                // continues from this one.
                rect.velocityVector = vector;
                rect.lastFrameTimeNanos = rawTotal;
                // dragged is the old value minus the new one, so moving from 100 to 80 gives 20;
                // it goes to the $direction callback.
                float dragged = rect.value - floatValue;
                rect.value = floatValue;
                ((Function1) direction).invoke(dragged);
                return result;
        }
    }
}
