/*
 * Compose content lambda carrying a title, a flag and an index; invoke uses the index to pick one
 * of fourteen widget configuration helpers and passes them title, flag, composer and changed.
 * Index 0 is the only case that ignores the incoming changed value.
 */
package unnamed;

import com.selvirix.rateglance.phone.widget.CalcWidgetConfigActivityKt;
import com.selvirix.rateglance.phone.widget.RateListPairColorPickerKt;
import com.selvirix.rateglance.phone.widget.RateListWidgetConfigActivityKt;
import com.selvirix.rateglance.phone.widget.WidgetConfigActivityKt;
import com.selvirix.rateglance.phone.widget.common.WidgetConfigFieldsKt;

public final class WidgetConfigLambda implements l01 {
    public final int index;
    public final String title;
    public final boolean flag;

    /**
     * Always sets index 0, and the changed argument is not stored.
     */
    public WidgetConfigLambda(String title, boolean flag, int changed) {
        this.index = 0;
        this.title = title;
        this.flag = flag;
    }

    /**
     * marker is not stored; the fields take the other arguments as given.
     */
    public WidgetConfigLambda(String title, boolean flag, int index, byte marker) {
        this.index = index;
        this.title = title;
        this.flag = flag;
    }

    /**
     * Same fields as above, with flag before title in the argument list.
     */
    public WidgetConfigLambda(boolean flag, String title, int index) {
        this.index = index;
        this.flag = flag;
        this.title = title;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int index = this.index;
        String title = this.title;
        boolean flag = this.flag;
        q50 composer = (q50) composerArg;
        Integer changed = (Integer) changedArg;
        switch (index) {
            case 0:
                // Passes x42.D(1) in place of changedArg and returns nv3.a itself instead of a
                // helper's result.
                AlertComposables.i(title, flag, composer, x42.D(1));
                return nv3.a;
            case 1:
                // Cases 1 to 12 return whatever their helper returns.
                return CalcWidgetConfigActivityKt.t(title, flag, composer, changed);
            case 2:
                return CalcWidgetConfigActivityKt.h0(title, flag, composer, changed);
            case 3:
                return CalcWidgetConfigActivityKt.x(title, flag, composer, changed);
            case 4:
                return CalcWidgetConfigActivityKt.Y(title, flag, composer, changed);
            case 5:
                return RateListPairColorPickerKt.a(title, flag, composer, changed);
            case 6:
                return RateListWidgetConfigActivityKt.F(title, flag, composer, changed);
            case 7:
                return RateListWidgetConfigActivityKt.O(title, flag, composer, changed);
            case 8:
                return RateListWidgetConfigActivityKt.A(title, flag, composer, changed);
            case 9:
                return RateListWidgetConfigActivityKt.B(title, flag, composer, changed);
            case 10:
                return RateListWidgetConfigActivityKt.T(title, flag, composer, changed);
            case 11:
                return WidgetConfigActivityKt.F(title, flag, composer, changed);
            case 12:
                return WidgetConfigActivityKt.t(title, flag, composer, changed);
            default:
                // Any index other than 0 to 12, negatives included, lands here.
                return WidgetConfigFieldsKt.j(title, flag, composer, changed);
        }
    }
}
