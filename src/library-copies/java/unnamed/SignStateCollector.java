/*
 * Passes each delta to the state's onDelta callback and returns the amount it reports. The sign of
 * that amount is recorded in two boolean states, and a NaN delta returns 0 without calling
 * onDelta.
 */
package unnamed;

public final class SignStateCollector implements DeltaConsumer {
    public final DeltaScrollState state;

    public SignStateCollector(DeltaScrollState state) {
        this.state = state;
    }

    @Override
    public final float update(float frameDuration) {
        if (Float.isNaN(frameDuration)) {
            return 0.0f;
        }
        DeltaScrollState state = this.state;
        float times = ((Number) state.onDelta.invoke(frameDuration)).floatValue();
        // A result of exactly 0 sets both flags to false.
        state.movingForward.setValue(times > 0.0f);
        state.movingBackward.setValue(times < 0.0f);
        return times;
    }
}
