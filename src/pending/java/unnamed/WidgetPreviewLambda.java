/*
 * Packs three composable callbacks into one class, with caseId choosing which one invoke runs.
 * Each case casts the three stored objects to the types its composable needs.
 */
package unnamed;

import com.selvirix.rateglance.phone.widget.WidgetPreviewChromeComponentsKt;
import com.selvirix.rateglance.phone.widget.WidgetPreviewMode;

public final class WidgetPreviewLambda implements l01 {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int flags;
    /**
     * Case 0 draws action buttons, case 1 a labeled input, and any other value the widget preview
     * chrome.
     */
    public final int caseId;

    public WidgetPreviewLambda(Object first, Object second, Object third, int flags, int caseId) {
        this.caseId = caseId;
        this.first = first;
        this.second = second;
        this.third = third;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int caseId = this.caseId;
        nv3 unit0 = nv3.a;
        int flags = this.flags;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch(caseId) {
            case 0: {
                h01 firstAction = (h01) first;
                h01 secondAction = (h01) second;
                h01 thirdAction = (h01) third;
                q50 composer0 = (q50) composer;
                ((Integer) changed).getClass();
                SharedComposables.ActionButtons(firstAction, secondAction, thirdAction, composer0, x42.D(flags | 1));
                return unit0;
            }
            case 1: {
                String text = (String) first;
                j01 onChange = (j01) second;
                ou1 modifier = (ou1) third;
                q50 composer0 = (q50) composer;
                ((Integer) changed).getClass();
                SharedComposables.LabeledInput(text, onChange, modifier, composer0, x42.D(flags | 1));
                return unit0;
            }
            default: {
                AppComponent component = (AppComponent) first;
                WidgetPreviewMode mode = (WidgetPreviewMode) second;
                j01 onChange = (j01) third;
                q50 composer0 = (q50) composer;
                int intValue = (Integer) changed;
                // Unlike the other cases, this passes the stored flags and the changed value
                // through unaltered and returns the render call's result instead of unit0.
                return WidgetPreviewChromeComponentsKt.renderWidgetPreviewChrome(component, mode, onChange
                        , this.flags, composer0, intValue);
            }
        }
    }
}
