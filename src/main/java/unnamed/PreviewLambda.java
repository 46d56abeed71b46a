/*
 * A two-argument composable callback that redraws a widget preview panel. Kind 0 treats the draft
 * as a CalcWidgetConfigDraft and calls the calc preview panel. Any other kind treats it as a
 * RateListWidgetPreviewDraft and calls the rate list panel. Both receive the same captured index,
 * store, mode, scale, modifier, showLabels and density, followed by the composer and flag int from
 * invoke, and their return value is passed back.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import com.selvirix.rateglance.data.local.RateDataStore;
import kotlin.jvm.functions.Function2;
import com.selvirix.rateglance.phone.widget.CalcWidgetConfigDraft;
import com.selvirix.rateglance.phone.widget.CalcWidgetPreviewPanelKt;
import com.selvirix.rateglance.phone.widget.RateListWidgetPreviewDraft;
import com.selvirix.rateglance.phone.widget.RateListWidgetPreviewPanelKt;
import com.selvirix.rateglance.phone.widget.WidgetPreviewMode;

public final class PreviewLambda
implements Function2{
    public final int kind;
    public final int index;
    public final RateDataStore adapter;
    public final Object draftState;
    public final WidgetPreviewMode mode;
    public final float scale;
    public final Modifier bounds;
    public final int showLabels;
    public final int density;

    public PreviewLambda(int index, RateDataStore adapter,
                  Object draftState, WidgetPreviewMode mode,
                  float scale, Modifier bounds, int showLabels, int density, int kind) {
        this.kind = kind;
        this.index = index;
        this.adapter = adapter;
        this.draftState = draftState;
        this.mode = mode;
        this.scale = scale;
        this.bounds = bounds;
        this.showLabels = showLabels;
        this.density = density;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        int kidx = this.kind;
        Object draftState = this.draftState;
        // The draft's runtime type must match the kind, or the cast throws ClassCastException.
        switch (kidx) {
            case 0: {
                CalcWidgetConfigDraft draft = (CalcWidgetConfigDraft) draftState;
                Composer p02 = (Composer) a;
                // Unboxing b throws NullPointerException if it is null.
                int p12 = (Integer) b;
                return CalcWidgetPreviewPanelKt.recomposeCalcWidgetPreviewPanel(
                        index, adapter, draft, mode, scale, bounds, showLabels, density, p02, p12
                );
            }
            default: {
                RateListWidgetPreviewDraft draft = (RateListWidgetPreviewDraft) draftState;
                Composer p02 = (Composer) a;
                int p12 = (Integer) b;
                return RateListWidgetPreviewPanelKt.updateRateListWidgetPreviewPanel(
                        index, adapter, draft, mode, scale, bounds, showLabels, density, p02, p12
                );
            }
        }
    }
}
