/*
 * Two-int callback bound to a single-argument action. Mode 0 forwards to the calculator widget's
 * currency-move handler, and any other mode forwards to the rate-list pair-move handler.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import com.selvirix.rateglance.phone.widget.CalcWidgetConfigActivityKt;
import com.selvirix.rateglance.phone.widget.RateListWidgetConfigActivityKt;

public final class WidgetIntAction implements Function2 {
    public final int mode;
    public final Function1 action;

    public WidgetIntAction(int mode, Function1 action) {
        this.mode = mode;
        this.action = action;
    }

    @Override // unnamed.Function2
    public final Object invoke(Object first, Object second) {
        // Both arguments must be boxed Integers. The first goes before the action and the second
        // after it, so arguments (2, 5) become handler(2, action, 5).
        int intValue = ((Integer) first).intValue();
        int intValue2 = ((Integer) second).intValue();
        Function1 action = this.action;
        switch (this.mode) {
            case 0:
                return CalcWidgetConfigActivityKt.onCurrencyMoved(intValue, action, intValue2);
            default:
                return RateListWidgetConfigActivityKt.movePairAction(intValue, action, intValue2);
        }
    }
}
