/*
 * A three-argument composable callback for a column scope. It holds the trend widget, render
 * model, colors, metrics, scale and chart sizes. On invoke it passes them, with the column scope,
 * composer and flag int, to TrendWidget.renderTrendChart and returns that result. The casts throw
 * if the arguments are not a ColumnScope, a Composer and an Integer.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.glance.layout.ColumnScope;
import kotlin.jvm.functions.Function3;

import com.selvirix.rateglance.phone.widget.TrendRenderModel;
import com.selvirix.rateglance.phone.widget.TrendWidget;
import com.selvirix.rateglance.phone.widget.TrendWidgetColors;
import com.selvirix.rateglance.phone.widget.TrendWidgetMetrics;
import com.selvirix.rateglance.phone.widget.TrendWidgetScales;

public final class TrendRenderAction implements Function3 {
    public final TrendWidget widget;
		public final TrendRenderModel renderModel;
		public final TrendWidgetColors colors;
		public final TrendWidgetMetrics metrics;
		public final float scale;
		public final TrendWidgetScales chartSize;

		public TrendRenderAction(TrendWidget widget, TrendRenderModel renderModel,
												 TrendWidgetColors colors, TrendWidgetMetrics metrics,
												 float scale, TrendWidgetScales chartSize) {
				this.widget = widget;
				this.renderModel = renderModel;
				this.colors = colors;
				this.metrics = metrics;
				this.scale = scale;
				this.chartSize = chartSize;
		}

		@Override
		public final Object invoke(Object p0, Object p1, Object p2) {
				ColumnScope p03 = (ColumnScope) p0;
				Composer p12 = (Composer) p1;
				int p22 = (Integer) p2;
				// The captured values come first, followed by the three invoke arguments in their
				// original order.
				return TrendWidget.renderTrendChart(widget, renderModel, colors, metrics, scale, chartSize, p03, p12, p22);
		}
}
