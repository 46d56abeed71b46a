/*
 * A three-argument composable callback for a column scope with two modes, chosen by which
 * constructor was used. The trend constructor sets kind 1, and invoke then calls
 * TrendWidget.renderTrendContent. The text constructor sets kind 0, and invoke then calls
 * RateWidget.renderRateCell. Both modes store their values in the same Object and float fields, so
 * each field's meaning depends on kind, and invoke casts the fields back to match.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.glance.layout.ColumnScope;
import androidx.glance.unit.ColorProvider;
import com.selvirix.rateglance.phone.presentation.history.HistoryRange;
import kotlin.jvm.functions.Function3;

import android.content.Context;

import com.selvirix.rateglance.phone.widget.RateWidget;
import com.selvirix.rateglance.phone.widget.TrendWidget;
import com.selvirix.rateglance.phone.widget.TrendWidgetColors;
import com.selvirix.rateglance.phone.widget.TrendWidgetMetrics;

/**
 * 走势逻辑 | Trend logic
 */
public final class WidgetRenderLambda implements Function3 {
    public final int kind;
    public final Object metrics;
    public final Object layout;
    public final Object colors;
    public final float scale;
    public final Object context;
    public final boolean showLabels;
    public final float density;

    /**
     * In trend mode, metrics, range, colors and context go into the fields with the same names.
     */
    public WidgetRenderLambda(TrendWidgetMetrics metrics, HistoryRange layout, TrendWidgetColors colors, float scale, boolean showLabels, Context context, float density) {
        this.kind = 1;
        this.metrics = metrics;
        this.layout = layout;
        this.colors = colors;
        this.scale = scale;
        this.showLabels = showLabels;
        this.context = context;
        this.density = density;
    }

    /**
     * Text mode reuses the fields: value text goes in metrics, delta text in layout, value color
     * in colors and delta color in context, while the density argument goes in scale and scale
     * goes in density.
     */
    public WidgetRenderLambda(String valueText, ColorProvider valueColor, float density, String deltaText, ColorProvider deltaColor, float scale, boolean showLabel) {
        this.kind = 0;
        this.metrics = valueText;
        this.colors = valueColor;
        this.scale = density;
        this.layout = deltaText;
        this.context = deltaColor;
        this.density = scale;
        this.showLabels = showLabel;
    }

    @Override
    public final Object invoke(Object a, Object b, Object c) {
        switch (this.kind) {
            case 0: {
                String valueText = (String) this.metrics;
                ColorProvider valueColor = (ColorProvider) this.colors;
                String deltaText = (String) this.layout;
                ColorProvider deltaColor = (ColorProvider) this.context;
                ColumnScope modifier = (ColumnScope) a;
                Composer q = (Composer) b;
                int i = (Integer) c;
                // Because of the swapped storage, renderRateCell receives the values in
                // constructor order. For example, arguments ("1.2", c1, 14f, "+0.1", c2, 1.5f,
                // true) arrive as "1.2", c1, 14f, "+0.1", c2, 1.5f, true, followed by the scope,
                // composer and flag int.
                return RateWidget.renderRateCell(valueText, valueColor, this.scale, deltaText, deltaColor, this.density, this.showLabels, modifier, q, i);
            }
            // Kind 1, and any value other than 0, takes this branch; only the trend constructor
            // sets kind 1.
            default: {
                TrendWidgetMetrics kmpView = (TrendWidgetMetrics) this.metrics;
                HistoryRange model = (HistoryRange) this.layout;
                TrendWidgetColors uiColors = (TrendWidgetColors) this.colors;
                float scale = this.scale;
                boolean showLabels = this.showLabels;
                Context context = (Context) this.context;
                float density = this.density;
                ColumnScope cm = (ColumnScope) a;
                Composer p02 = (Composer) b;
                int p12 = (Integer) c;
                return TrendWidget.renderTrendContent(kmpView, model, uiColors, scale, showLabels, context, density, cm, p02, p12);
            }
        }
    }
}
