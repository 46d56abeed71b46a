/*
 * A zero-argument action over two mutable values whose kind picks a helper. Kind 0 calls
 * showAddPairPicker, kind 1 calls resetPairInput, and any other kind calls onStepButtonPress. Each
 * helper receives both values in constructor order, and its result is returned.
 */
package unnamed;

import com.selvirix.rateglance.phone.widget.RateListWidgetConfigActivityKt;
import com.selvirix.rateglance.phone.widget.common.SliderWithResetKt;

public final class ZeroArgAction implements NoArgFunction {
    public final int kind;
    public final MutableValue first;
    public final MutableValue second;

    public ZeroArgAction(MutableValue immediateSton, MutableValue fx, int tag) {
        this.kind = tag;
        this.first = immediateSton;
        this.second = fx;
    }

    @Override
    public final Object invoke() {
        int kidx = this.kind;
        MutableValue second = this.second;
        MutableValue first = this.first;
        switch (kidx) {
            case 0:
                return RateListWidgetConfigActivityKt.showAddPairPicker(first, second);
            case 1:
                return RateListWidgetConfigActivityKt.resetPairInput(first, second);
            default:
                return SliderWithResetKt.onStepButtonPress(first, second);
        }
    }
}
