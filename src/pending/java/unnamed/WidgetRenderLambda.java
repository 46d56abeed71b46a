package unnamed;

import android.content.Context;

import com.selvirix.rateglance.phone.widget.RateWidget;
import com.selvirix.rateglance.phone.widget.TrendWidget;
import com.selvirix.rateglance.phone.widget.TrendWidgetColors;
import com.selvirix.rateglance.phone.widget.TrendWidgetMetrics;

/**
 * 走势逻辑 | Trend logic
 */
public final class WidgetRenderLambda implements ThreeArgFunction {
    /**
     * kind 0 renders a rate cell and kind 1 renders trend content. The Object fields are cast back
     * in invoke according to kind.
     */
    public final int kind;
    public final Object metrics;
    public final Object layout;
    public final Object colors;
    public final float scale;
    public final Object context;
    public final boolean showLabels;
    public final float density;

    public WidgetRenderLambda(TrendWidgetMetrics metrics, DateRangePart layout, TrendWidgetColors colors, float scale, boolean showLabels, Context context, float density) {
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
     * For kind 0 the fields keep argument positions, not names: the scale field holds the third
     * argument (density) and the density field holds the sixth (scale).
     */
    public WidgetRenderLambda(String valueText, ColorSource valueColor, float density, String deltaText, ColorSource deltaColor, float scale, boolean showLabel) {
        this.kind = 0;
        this.metrics = valueText;
        this.colors = valueColor;
        this.scale = density;
        this.layout = deltaText;
        this.context = deltaColor;
        this.density = scale;
        this.showLabels = showLabel;
    }

    /**
     * The casts must match the constructor that set kind, or a ClassCastException is thrown.
     */
    @Override
    public final Object invoke(Object a, Object b, Object c) {
        switch (this.kind) {
            case 0: {
                String valueText = (String) this.metrics;
                ColorSource valueColor = (ColorSource) this.colors;
                String deltaText = (String) this.layout;
                ColorSource deltaColor = (ColorSource) this.context;
                ContentScope modifier = (ContentScope) a;
                ComposerHandle q = (ComposerHandle) b;
                int i = (Integer) c;
                // this.scale and this.density go back in constructor argument order, so the two
                // swaps cancel out.
                return RateWidget.renderRateCell(valueText, valueColor, this.scale, deltaText, deltaColor, this.density, this.showLabels, modifier, q, i);
            }
            default: {
                TrendWidgetMetrics kmpView = (TrendWidgetMetrics) this.metrics;
                DateRangePart model = (DateRangePart) this.layout;
                TrendWidgetColors uiColors = (TrendWidgetColors) this.colors;
                float scale = this.scale;
                boolean showLabels = this.showLabels;
                Context context = (Context) this.context;
                float density = this.density;
                ContentScope cm = (ContentScope) a;
                ComposerHandle p02 = (ComposerHandle) b;
                int p12 = (Integer) c;
                return TrendWidget.renderTrendContent(kmpView, model, uiColors, scale, showLabels, context, density, cm, p02, p12);
            }
        }
    }
}
