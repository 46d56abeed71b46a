/*
 * Slider callbacks chosen by kind, all acting on one SliderState. Kind 0 records the track width
 * from a measured size. Kind 1 turns a raw position into a clamped, step-snapped value and reports
 * whether it changed, and any other kind ends a drag.
 */
package unnamed;

public final class SliderValueLambda extends LambdaBase implements Function1 {

    public final SliderState sliderState;
    public final int kind;

    public SliderValueLambda(SliderState sliderState, int i) {
        super(1);
        this.kind = i;
        this.sliderState = sliderState;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        Object p0 = obj;
        Unit unit = Unit.INSTANCE;
        SliderState sliderState = this.sliderState;
        switch (i) {
            case 0:
                // The width is the high 32 bits of the packed size; for example, packedValue (300
                // << 32) | 50 gives 300.
                sliderState.trackWidth.setWidth((float) (((int) (((IntSize) p0).packedValue >> 32))));
                return unit;
            case 1:
                float rawTarget = ((Number) p0).floatValue();
                ValueRange rangeRef = sliderState.valueRange;
                FloatSteps stepsRef = sliderState.currentValue;
                ValueRange range = rangeRef;
                float start = ((FloatRange) range).start;
                FloatRange floatRange = (FloatRange) range;
                // The raw target is first clamped into the range from start to endInclusive.
                float clamped = MathClampKt.clamp(rawTarget, start, floatRange.endInclusive);
                int steps = sliderState.steps;
                // Snap to the closest step position
                if (steps > 0) {
                    float bestDist = Float.POSITIVE_INFINITY;
                    float bestValue = clamped;
                    // The steps inner stops split the range into steps + 1 intervals, so steps + 2
                    // positions, both ends included, are tried. Example: steps 3 on 0..1 tries 0,
                    // 0.25, 0.5, 0.75 and 1, and 0.6 snaps to 0.5. Because the test is <=, a tie
                    // goes to the later position, so 0.625 snaps to 0.75.
                    int totalSteps = steps + 1;
                    if (totalSteps >= 0) {
                        for (int i3 = 0; i3 <= totalSteps; i3++) {
                            float lerped = (float) i3 / totalSteps;
                            float stepPos = EmptySerializers.lerp(floatRange.start, floatRange.endInclusive, lerped);
                            float dist = stepPos - clamped;
                            if (Math.abs(dist) <= bestDist) {
                                bestValue = stepPos;
                                bestDist = Math.abs(dist);
                            }
                        }
                        clamped = bestValue;
                    }
                }
                // Returns true only when the snapped value differs from the current one. The new
                // value goes to onValueChange when that is set; otherwise applyValue receives it.
                if (clamped != stepsRef.getFloatValue()) {
                    if (clamped != stepsRef.getFloatValue()) {
                        Function1 onChangeRef = sliderState.onValueChange;
                        if (onChangeRef != null) {
                            onChangeRef.invoke(clamped);
                        } else {
                            sliderState.applyValue(clamped);
                        }
                    }
                    return true;
                }
                return false;
            default:
                long longValue = ((PackedOffset) p0).packedValue;
                // Ending a drag resets the drag position to 0 before onValueChangeFinished runs.
                sliderState.setDragPosition(0.0f);
                sliderState.onValueChangeFinished.invoke();
                return unit;
        }
    }
}
