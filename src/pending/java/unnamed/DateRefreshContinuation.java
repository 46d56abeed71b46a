/*
 * Continuation frame for the suspending Intrinsics.refreshDate call, keeping its date, zone and
 * force flag across suspension. invokeSuspend stores the result, sets label's sign bit to mark a
 * resumption and re-enters refreshDate with this frame.
 */
package unnamed;

import java.time.LocalDate;
import java.time.ZoneId;

public final class DateRefreshContinuation extends ContinuationImpl {
    public LocalDate date;
    public boolean forceRefresh;
    public int label;
    public Object result;
    public ZoneId zone;

    public DateRefreshContinuation(ResumableContinuation resumableContinuation) {
        super(resumableContinuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return Intrinsics.refreshDate(null, null, null, false, null, null, this);
    }
}
