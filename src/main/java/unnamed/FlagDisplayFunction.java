/*
 * When invoked, applies a fixed flag display mode to a widget configuration value and returns the
 * updated value from the matching helper.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import com.selvirix.rateglance.domain.model.FlagDisplayMode;
import com.selvirix.rateglance.domain.model.RateListStyle;
import com.selvirix.rateglance.phone.widget.CalcWidgetConfigActivityKt;
import com.selvirix.rateglance.phone.widget.CalcWidgetConfigDraft;
import com.selvirix.rateglance.phone.widget.RateListWidgetConfigActivityKt;

// One class backs two callbacks; kind picks whether a calc draft or a rate list style gets the flag mode.
public final class FlagDisplayFunction implements Function1 {
    public final int kind;
    public final FlagDisplayMode mode;

    public FlagDisplayFunction(FlagDisplayMode mode, int kind) {
        this.kind = kind;
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object asset) {
        // The local named mode holds kind, not the flag display mode.
        int mode = this.kind;
        FlagDisplayMode it = this.mode;
        switch (mode) {
            case 0: {
                // Kind 0 expects a CalcWidgetConfigDraft; any other argument fails the cast with
                // ClassCastException.
                return CalcWidgetConfigActivityKt.withFlagDisplay(it, (CalcWidgetConfigDraft) asset);
            }
            // Any nonzero kind, not only 1, takes this path and expects a RateListStyle.
            default: {
                return RateListWidgetConfigActivityKt.withFlagDisplay(it, (RateListStyle) asset);
            }
        }
    }
}
