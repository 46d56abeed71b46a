/*
 * When invoked, forwards a text value to a TrendWidgetConfigActivity handler and returns what the
 * handler returns.
 */
package unnamed;

import com.selvirix.rateglance.phone.widget.TrendWidgetConfigActivity;
import kotlin.jvm.functions.Function1;

// One class backs two text callbacks; kind picks which activity handler runs.
public final class TrendWidgetConfigFunction implements Function1 {
    public final int kind;
    public final TrendWidgetConfigActivity activity;

    public TrendWidgetConfigFunction(TrendWidgetConfigActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object requestCode) {
        int kind = this.kind;
        TrendWidgetConfigActivity activity = this.activity;
        // The argument is cast to String, so any other type fails with ClassCastException.
        String it = (String) requestCode;
        switch (kind) {
            // Kind 0 goes to onBaseChanged, and any other value goes to onQuoteChanged.
            case 0: {
                return TrendWidgetConfigActivity.onBaseChanged(activity, it);
            }
            default: {
                return TrendWidgetConfigActivity.onQuoteChanged(activity, it);
            }
        }
    }
}
