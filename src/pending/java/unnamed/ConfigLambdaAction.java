/*
 * Zero-argument action that dispatches on $id to one of nine handlers, casting the two stored
 * references to the types each case expects and returning that handler's result.
 */
package unnamed;

import android.content.Context;

import com.selvirix.rateglance.domain.model.ChangeColorMode;
import com.selvirix.rateglance.domain.model.ChangeIndicatorDisplayMode;
import com.selvirix.rateglance.phone.widget.RateListWidgetConfigActivityKt;
import com.selvirix.rateglance.phone.widget.RatePairOrientation;
import com.selvirix.rateglance.phone.widget.TrendWidgetConfigActivity;
import com.selvirix.rateglance.phone.widget.WidgetConfigActivity;
import com.selvirix.rateglance.phone.widget.WidgetConfigActivityKt;
import com.selvirix.rateglance.phone.widget.WidgetPreviewChromeComponentsKt;
import com.selvirix.rateglance.phone.widget.common.WidgetTwoChoiceRowKt;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class ConfigLambdaAction implements h01 {
    public final int $id;
    public final Object $secondaryRef;
    public final Object $primaryRef;

    /**
     * This overload stores callback as secondary and target as primary, the reverse of the Object
     * overload, where first becomes primary.
     */
    public ConfigLambdaAction(int i, j01 callback, Object target) {
        this.$id = i;
        this.$secondaryRef = callback;
        this.$primaryRef = target;
    }

    public ConfigLambdaAction(int i, Object first, Object second) {
        this.$id = i;
        this.$primaryRef = first;
        this.$secondaryRef = second;
    }

    @Override
    public final Object invoke() {
        Object result;
        int i = this.$id;
        Object primary = this.$primaryRef;
        Object secondary = this.$secondaryRef;

        // A reference not matching its case's expected type throws ClassCastException, so each id
        // must be built with the right argument types.
        switch (i) {
            case 0:
                ChangeIndicatorDisplayMode indicatorDisplayMode = (ChangeIndicatorDisplayMode) primary;
                j01 function = (j01) secondary;
                result = RateListWidgetConfigActivityKt.changeIndicatorModeAction(indicatorDisplayMode, function);
                break;
            case 1:
                ChangeColorMode changeColorMode = (ChangeColorMode) primary;
                j01 flair = (j01) secondary;
                result = RateListWidgetConfigActivityKt.changeColorModeAction(changeColorMode, flair);
                break;
            case 2:
                String str = (String) primary;
                j53 j = (j53) secondary;
                // Builds a value with o34.k from str, fj2.l, an empty SerialDescriptor array and
                // an i53 wrapping j with tag 0.
                result = o34.k(str, fj2.l, new SerialDescriptor[0], new i53(j, 0));
                break;
            case 3:
                l6 holder = (l6) primary;
                h01 fn = (h01) secondary;
                // fn runs only when the j flag of the f6 read from holder.h.e is false; either way
                // the result is nv3.a.
                if (!((f6)((bg3)holder.h.e).getValue()).j) {
                    fn.invoke();
                }
                result = nv3.a;
                break;
            case 4:
                result = TrendWidgetConfigActivity.saveConfig((TrendWidgetConfigActivity) primary, (Context) secondary);
                break;
            case 5:
                result = WidgetConfigActivity.saveAndClose((WidgetConfigActivity) primary, (Context) secondary);
                break;
            case 6:
                // Here and in the default case the secondary reference is passed first.
                result = WidgetConfigActivityKt.onOrientationSelected((j01) secondary, (RatePairOrientation) primary);
                break;
            case 7:
                result = WidgetPreviewChromeComponentsKt.onInfoActionClick((qp3) primary, (pa0) secondary);
                break;
            default:
                // Any id above 7 or below 0 lands here, and primary is passed uncast, so it may be
                // any object.
                result = WidgetTwoChoiceRowKt.invokeItemSelected((j01) secondary, primary);
                break;
        }
        return result;
    }
}
