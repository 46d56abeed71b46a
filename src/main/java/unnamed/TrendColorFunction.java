/*
 * Two-argument composable callback bound to a set of trend widget colors. It unpacks a Composer
 * and an int, and mode 0 builds the alternate inspection close button while any other mode builds
 * the inner one.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

import com.selvirix.rateglance.phone.widget.TrendWidget;
import com.selvirix.rateglance.phone.widget.TrendWidgetColors;

public final class TrendColorFunction implements Function2 {
    public final int mode;
    public final TrendWidgetColors colors;

    public TrendColorFunction(TrendWidgetColors trendWidgetColors, int mode) {
        this.mode = mode;
        this.colors = trendWidgetColors;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object first, Object second) {
        TrendWidgetColors trendWidgetColors = this.colors;
        Composer composer = (Composer) first;
        // The boxed int arrives with the composer and is passed unchanged to the chosen builder.
        int intValue = ((Integer) second).intValue();
        switch (this.mode) {
            case 0:
                return TrendWidget.buildInspectionCloseButtonAlt(trendWidgetColors, composer, intValue);
            default:
                return TrendWidget.buildInspectionCloseButtonInner(trendWidgetColors, composer, intValue);
        }
    }
}
