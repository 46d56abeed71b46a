/*
 * Captures a trend widget's state. When Compose calls it with a Composer and a changed value, it
 * passes that state to one of two inspection nudge button functions.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

import com.selvirix.rateglance.phone.widget.TrendRenderModel;
import com.selvirix.rateglance.phone.widget.TrendWidget;
import com.selvirix.rateglance.phone.widget.TrendWidgetColors;

// One class backs two composable lambdas; variant picks which TrendWidget body runs.
public final class TrendWidgetFunction implements Function2 {
    /**
     * The value 0 selects InspectionNudgeButton2, and any other value selects
     * inspectionNudgeButton.
     */
    public final int variant;
    public final TrendWidget widget;
    public final TrendRenderModel renderModel;
    public final TrendWidgetColors colors;
    public final int rangeIndex;
    public final boolean inverted;
    public final int count;

    public TrendWidgetFunction(TrendWidget widget, TrendRenderModel renderModel, TrendWidgetColors colors, int rangeIndex, boolean inverted, int count, int variant) {
        this.variant = variant;
        this.widget = widget;
        this.renderModel = renderModel;
        this.colors = colors;
        this.rangeIndex = rangeIndex;
        this.inverted = inverted;
        this.count = count;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        // Both branches pass the same six captured values in the same order, followed by composer
        // and changed. The only difference is which function is called.
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) arg0;
                // arg1 must be a boxed Integer, since it is unboxed as the changed value; any
                // other type fails with ClassCastException.
                int changed = ((Integer) arg1).intValue();
                return TrendWidget.InspectionNudgeButton2(this.widget, this.renderModel, this.colors, this.rangeIndex, this.inverted, this.count, composer, changed);
            }
            default: {
                Composer composer = (Composer) arg0;
                int changed = ((Integer) arg1).intValue();
                return TrendWidget.inspectionNudgeButton(this.widget, this.renderModel, this.colors, this.rangeIndex, this.inverted, this.count, composer, changed);
            }
        }
    }
}
