/*
 * One class serves three two-argument composable callbacks: $id 0 renders the trend body, 1 the
 * chart and any other value the frame, each through a static TrendWidget method receiving the same
 * ten captured values plus the composer and the unboxed changed flags.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.glance.GlanceModifier;
import kotlin.jvm.functions.Function2;

import android.content.Context;
import android.graphics.Bitmap;

import com.selvirix.rateglance.phone.widget.TrendRenderModel;
import com.selvirix.rateglance.phone.widget.TrendWidget;
import com.selvirix.rateglance.phone.widget.TrendWidgetColors;
import com.selvirix.rateglance.phone.widget.TrendWidgetMetrics;
import com.selvirix.rateglance.phone.widget.TrendWidgetScales;

import java.util.Map;

public final class TrendWidgetInvoker implements Function2 {
    public final int $id;
    public final TrendRenderModel $model;
    public final Bitmap $offscreen;
    /**
     * The same Map reference is forwarded to whichever renderer runs; nothing here reads it.
     */
    public final Map $rateByPairId;
    /**
     * Forwarded unchanged; this class applies nothing to the modifier.
     */
    public final GlanceModifier $scratch;
    public final Context $context;
    public final TrendWidgetScales $scales;
    public final TrendWidgetMetrics $metrics;
    /**
     * An int passed unchanged as the tenth captured argument of each render call.
     */
    public final int $sentimentPositiveIsUp;
    public final TrendWidget this$0;
    public final TrendWidgetColors $colors;

    /**
     * id is the last parameter and only picks the branch; values other than 0 and 1, such as 2 or
     * -1, all reach renderTrendFrame.
     */
    public TrendWidgetInvoker(TrendWidget trendWidget, TrendRenderModel model, Bitmap bitmap, Map map, TrendWidgetColors colors, GlanceModifier scratch, Context context, TrendWidgetScales scales, TrendWidgetMetrics metrics, int sentimentPositiveIsUp, int id) {
        this.$id = id;
        this.this$0 = trendWidget;
        this.$model = model;
        this.$offscreen = bitmap;
        this.$rateByPairId = map;
        this.$colors = colors;
        this.$scratch = scratch;
        this.$context = context;
        this.$scales = scales;
        this.$metrics = metrics;
        this.$sentimentPositiveIsUp = sentimentPositiveIsUp;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Every branch casts composer to Composer and unboxes changed, so changed must be a non-null
        // Integer.
        switch (this.$id) {
            // Branches differ only in which static renderer they call; the arguments and their
            // order are identical.
            case 0: {
                Composer q = (Composer)composer;
                int i = (Integer)changed;
                return TrendWidget.renderTrendBody(this.this$0, this.$model, this.$offscreen, this.$rateByPairId, this.$colors, this.$scratch, this.$context, this.$scales, this.$metrics, this.$sentimentPositiveIsUp, q, i);
            }
            case 1: {
                Composer q = (Composer)composer;
                int i = (Integer)changed;
                return TrendWidget.renderTrendChart(this.this$0, this.$model, this.$offscreen, this.$rateByPairId, this.$colors, this.$scratch, this.$context, this.$scales, this.$metrics, this.$sentimentPositiveIsUp, q, i);
            }
            default: {
                Composer q = (Composer)composer;
                int i = (Integer)changed;
                return TrendWidget.renderTrendFrame(this.this$0, this.$model, this.$offscreen, this.$rateByPairId, this.$colors, this.$scratch, this.$context, this.$scales, this.$metrics, this.$sentimentPositiveIsUp, q, i);
            }
        }
    }
}
