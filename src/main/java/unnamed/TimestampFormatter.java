/*
 * One-argument function that applies a stored TimestampDisplayMode to a configuration object. With
 * mode 0, it treats the argument as a CalcWidgetConfigDraft and returns the result of
 * withTimestampDisplay. Otherwise, it treats the argument as a RateListStyle and returns the
 * result of withTimestampMode.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import com.selvirix.rateglance.domain.model.RateListStyle;
import com.selvirix.rateglance.domain.model.TimestampDisplayMode;
import com.selvirix.rateglance.phone.widget.CalcWidgetConfigActivityKt;
import com.selvirix.rateglance.phone.widget.CalcWidgetConfigDraft;
import com.selvirix.rateglance.phone.widget.RateListWidgetConfigActivityKt;

public final class TimestampFormatter implements Function1 {

    public final int mode;
    /**
     * Holds the display mode passed to both helpers.
     */
    public final TimestampDisplayMode index;

    public TimestampFormatter(TimestampDisplayMode index, int mode) {
        this.mode = mode;
        this.index = index;
    }

    @Override
    public final Object invoke(Object p0) {
        TimestampDisplayMode timestampMode;
        int modeVal = this.mode;
        // An argument of the wrong type for the chosen mode fails the cast with
        // ClassCastException.
        switch (modeVal) {
            case 0:
                timestampMode = index;
                return CalcWidgetConfigActivityKt.withTimestampDisplay(timestampMode,
                        (CalcWidgetConfigDraft) p0);
            default:
                timestampMode = index;
                return RateListWidgetConfigActivityKt.withTimestampMode(timestampMode,
                        (RateListStyle) p0);
        }
    }
}
