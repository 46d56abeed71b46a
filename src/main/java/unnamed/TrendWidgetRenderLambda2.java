/*
 * Adapts two composable render calls to a three-argument function, choosing between them by the
 * caseIndex fixed at construction. invoke casts its scope receiver, Composer and Integer change
 * value, then forwards them together with the stored fields and density. caseIndex 0 calls
 * TrendWidget.W in a RowScope, and any other value calls WidgetPreviewChromeComponentsKt.j in a
 * TooltipScope.
 */
package unnamed;

import androidx.compose.foundation.ScrollState;
import androidx.compose.material3.TooltipScope;
import androidx.compose.material3.TooltipState;
import androidx.compose.runtime.Composer;
import androidx.glance.layout.RowScope;
import com.selvirix.rateglance.data.local.RateDataStore;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.CoroutineScope;

import com.selvirix.rateglance.phone.widget.TrendRenderModel;
import com.selvirix.rateglance.phone.widget.TrendWidget;
import com.selvirix.rateglance.phone.widget.TrendWidgetColors;
import com.selvirix.rateglance.phone.widget.TrendWidgetMetrics;
import com.selvirix.rateglance.phone.widget.WidgetPreviewChromeComponentsKt;

public final class TrendWidgetRenderLambda2 implements Function3 {
   public final int caseIndex;
   public final float density;
   /**
    * Fields are typed Object because each constructor stores different types. The names fit only
    * the caseIndex 0 constructor; the other stores a CoroutineScope in colors and a
    * RateDataStore in metrics.
    */
   public final Object widget;
   public final Object renderModel;
   public final Object colors;
   public final Object metrics;

   /**
    * Builds the preview-chrome variant, which takes density as its first argument instead of its
    * last.
    */
   public TrendWidgetRenderLambda2(float density, ScrollState widget, TooltipState renderModel, CoroutineScope colors, RateDataStore metrics) {
      this.caseIndex = 1;
      this.density = density;
      this.widget = widget;
      this.renderModel = renderModel;
      this.colors = colors;
      this.metrics = metrics;
   }

   /**
    * Builds the TrendWidget.W variant, which takes density as its last argument.
    */
   public TrendWidgetRenderLambda2(TrendWidget widget, TrendRenderModel renderModel, TrendWidgetColors colors, TrendWidgetMetrics metrics, float density) {
      this.caseIndex = 0;
      this.widget = widget;
      this.renderModel = renderModel;
      this.colors = colors;
      this.metrics = metrics;
      this.density = density;
   }

   @Override
   public final Object invoke(Object scope, Object composer, Object changed) {
      int caseIndex = this.caseIndex;
      switch (caseIndex) {
         case 0:
            {
               TrendWidget widget = (TrendWidget) this.widget;
               TrendRenderModel model = (TrendRenderModel) this.renderModel;
               TrendWidgetColors colors = (TrendWidgetColors) this.colors;
               TrendWidgetMetrics metrics = (TrendWidgetMetrics) this.metrics;
               RowScope receiver = (RowScope) scope;
               Composer currentComposer = (Composer) composer;
               int intValue = (Integer) changed;
               return TrendWidget.W(widget, model, colors, metrics, density, receiver, currentComposer, intValue);
            }
         // Handles every caseIndex other than 0, which with these constructors means 1.
         default:
            {
               ScrollState widget = (ScrollState) this.widget;
               TooltipState source = (TooltipState) this.renderModel;
               CoroutineScope textStyles = (CoroutineScope) this.colors;
               RateDataStore repository = (RateDataStore) this.metrics;
               TooltipScope receiver = (TooltipScope) scope;
               Composer currentComposer = (Composer) composer;
               int intValue = (Integer) changed;
               return WidgetPreviewChromeComponentsKt.j(density, widget, source, textStyles, repository, receiver, currentComposer, intValue);
            }
      }
   }
}
