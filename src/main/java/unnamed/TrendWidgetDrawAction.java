/*
 * Three-argument callback capturing a trend widget's metrics, density, model, colours, scales,
 * context and offscreen bitmap; invoke passes them with the row scope, composer and flags to
 * TrendWidget.renderTrendRow and returns its result.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.glance.layout.RowScope;
import kotlin.jvm.functions.Function3;

import android.content.Context;
import android.graphics.Bitmap;

import com.selvirix.rateglance.phone.widget.TrendRenderModel;
import com.selvirix.rateglance.phone.widget.TrendWidget;
import com.selvirix.rateglance.phone.widget.TrendWidgetColors;
import com.selvirix.rateglance.phone.widget.TrendWidgetMetrics;
import com.selvirix.rateglance.phone.widget.TrendWidgetScales;

public final class TrendWidgetDrawAction implements Function3 {
    public final Context context;
    public final Bitmap offscreen;
    public final TrendWidgetColors colors;
    /**
     * The TrendWidget instance handed to the static renderTrendRow as its third argument.
     */
    public final TrendWidget this$0;
    public final TrendRenderModel model;
    public final float density;
    public final TrendWidgetScales scales;
    public final TrendWidgetMetrics metrics;

    /**
     * The float f is stored as density; parameters arrive in the same order renderTrendRow takes
     * them.
     */
    public TrendWidgetDrawAction(TrendWidgetMetrics metrics, float f, TrendWidget trendWidget, TrendRenderModel model, TrendWidgetColors colors, TrendWidgetScales scales, Context context, Bitmap bitmap) {
        this.metrics = metrics;
        this.density = f;
        this.this$0 = trendWidget;
        this.model = model;
        this.colors = colors;
        this.scales = scales;
        this.context = context;
        this.offscreen = bitmap;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object flags) {
        return TrendWidget.renderTrendRow(
            this.metrics,
            this.density,
            this.this$0,
            this.model,
            this.colors,
            this.scales,
            this.context,
            this.offscreen,
            (RowScope) scope,
            (Composer) composer,
            (Integer) flags
        );
    }
}
