/*
 * Captures the arguments of a widget content body. When Compose invokes it with a ColumnScope, a
 * Composer and a changed value, it passes them to RateWidget.rateCellContent or
 * TrendWidget.trendChartContent.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.glance.layout.ColumnScope;
import com.selvirix.rateglance.phone.widget.RateCellData;
import kotlin.jvm.functions.Function3;

import com.selvirix.rateglance.phone.widget.RateWidget;
import com.selvirix.rateglance.phone.widget.TrendRenderModel;
import com.selvirix.rateglance.phone.widget.TrendWidget;
import com.selvirix.rateglance.phone.widget.TrendWidgetColors;
import com.selvirix.rateglance.phone.widget.TrendWidgetMetrics;

// One class backs two composable content lambdas; kind picks the rate or the trend body.
public final class RateWidgetFunction implements Function3 {
    /**
     * The trend constructor sets this to 1 and the rate cell constructor sets it to 0.
     */
    public final int kind;
    public final float scale;
    /**
     * The reference fields are typed Object so both constructors can share them, and their meaning
     * depends on kind.
     */
    public final Object firstRef;
    public final Object secondRef;
    public final Object label;
    public final Object name;
    public final boolean showDelta;

    /**
     * In the trend form, firstRef holds the metrics, secondRef the widget, label the render model
     * and name the colors.
     */
    public RateWidgetFunction(float scale, TrendWidgetMetrics firstRef, TrendWidget secondRef, TrendRenderModel label, TrendWidgetColors name, boolean showDelta) {
        this.kind = 1;
        this.scale = scale;
        this.firstRef = firstRef;
        this.secondRef = secondRef;
        this.label = label;
        this.name = name;
        this.showDelta = showDelta;
    }

    /**
     * In the rate cell form, firstRef and secondRef are the two RateCellData values, and label and
     * name are strings.
     */
    public RateWidgetFunction(RateCellData firstRef, float scale, String label, boolean showDelta, String name, RateCellData secondRef) {
        this.kind = 0;
        this.firstRef = firstRef;
        this.scale = scale;
        this.label = label;
        this.showDelta = showDelta;
        this.name = name;
        this.secondRef = secondRef;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1, Object arg2) {
        int kind = this.kind;
        // The locals do not match their field names: secondRef reads name, firstRef reads label,
        // thirdRef reads secondRef and fourthRef reads firstRef. Each case casts them back
        // according to kind.
        Object secondRef = this.name;
        Object firstRef = this.label;
        Object thirdRef = this.secondRef;
        Object fourthRef = this.firstRef;
        switch (kind) {
            case 0: {
                RateCellData firstData = (RateCellData) fourthRef;
                String label = (String) firstRef;
                String name = (String) secondRef;
                RateCellData secondData = (RateCellData) thirdRef;
                ColumnScope scope = (ColumnScope) arg0;
                Composer composer = (Composer) arg1;
                // arg2 must be a boxed Integer, since it is unboxed here; any other type fails
                // with ClassCastException.
                int changed = ((Integer) arg2).intValue();
                // The captured values reach rateCellContent in constructor order, followed by
                // scope, composer and changed.
                return RateWidget.rateCellContent(firstData, this.scale, label, this.showDelta, name, secondData, scope, composer, changed);
            }
            // Any kind other than 0 takes the trend path.
            default: {
                TrendWidgetMetrics metrics = (TrendWidgetMetrics) fourthRef;
                TrendWidget widget = (TrendWidget) thirdRef;
                TrendRenderModel model = (TrendRenderModel) firstRef;
                TrendWidgetColors colors = (TrendWidgetColors) secondRef;
                ColumnScope scope = (ColumnScope) arg0;
                Composer composer = (Composer) arg1;
                int changed = ((Integer) arg2).intValue();
                // scale comes first in this call, unlike the rate cell call.
                return TrendWidget.trendChartContent(this.scale, metrics, widget, model, colors, this.showDelta, scope, composer, changed);
            }
        }
    }
}
