/*
 * A two-argument composable callback that rebuilds the trend widget's range buttons. It keeps the
 * widget, history range, colors, context, metrics, scale, label flag and range index from
 * construction. On invoke it casts the first argument to a Composer and unboxes the second as the
 * flag int. It then passes everything to TrendWidget.buildRangeButtonsLayout and returns its
 * result.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import com.selvirix.rateglance.phone.presentation.history.HistoryRange;
import kotlin.jvm.functions.Function2;

import android.content.Context;

import com.selvirix.rateglance.phone.widget.TrendWidget;
import com.selvirix.rateglance.phone.widget.TrendWidgetColors;
import com.selvirix.rateglance.phone.widget.TrendWidgetMetrics;

/**
 * 走势逻辑 | Trend logic
 */
public final class TrendWidgetRenderLambda implements Function2 {
    public final TrendWidget widget;
    public final HistoryRange model;
    public final TrendWidgetColors colors;
    public final Context context;
    public final TrendWidgetMetrics metrics;
    public final float scale;
    public final boolean showLabels;
    public final int rangeIndex;

    public TrendWidgetRenderLambda(TrendWidget kmp2View$driver, HistoryRange kMPChartModelProducer, TrendWidgetColors uiColors, Context context, TrendWidgetMetrics badgeShadow, float scale, boolean showLabels, int rangeIndex) {
        this.widget = kmp2View$driver;
        this.model = kMPChartModelProducer;
        this.colors = uiColors;
        this.context = context;
        this.metrics = badgeShadow;
        this.scale = scale;
        this.showLabels = showLabels;
        this.rangeIndex = rangeIndex;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer p02 = (Composer) p0;
        // A null second argument makes this unboxing throw NullPointerException.
        int p12 = (Integer) p1;
        return TrendWidget.buildRangeButtonsLayout(this.widget, this.model, this.colors, this.context, this.metrics, this.scale, this.showLabels, this.rangeIndex, p02, p12);
    }
}
