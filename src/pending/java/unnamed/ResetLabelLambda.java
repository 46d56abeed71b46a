/*
 * Composable lambda that captures a float and passes it, with the composer and the caller's change
 * flags unchanged, to SliderWithResetKt.resetLabel, returning that call's result.
 */
package unnamed;

import com.selvirix.rateglance.phone.widget.common.SliderWithResetKt;

public final class ResetLabelLambda implements ComposableFunction2 {
    public final float value;

    public ResetLabelLambda(float value) {
        this.value = value;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposerApi composer = (ComposerApi) obj;
        int intValue = (Integer) obj2;
        return SliderWithResetKt.resetLabel(this.value, composer, intValue);
    }
}
