/*
 * Resumption state for FailureTracker.fetchTier. invokeSuspend records the result, sets the sign
 * bit of label and calls fetchTier again.
 */
package unnamed;

import com.selvirix.rateglance.data.version.FailureTracker;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateRunContinuation extends ContinuationImpl {

    public final FailureTracker fetcher;
    public Object result;
    public int label;

    public StateRunContinuation(FailureTracker fetcher, ContinuationImpl completion) {
        super(completion);
        this.fetcher = fetcher;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // In the Kotlin coroutine convention, the sign bit marks a resumed call so that fetchTier
        // reuses this object.
        label |= 0x80000000;
        FailureTracker fetcher = this.fetcher;
        // Resumes fetchTier with this continuation and returns whatever fetchTier returns.
        return fetcher.fetchTier(this);
    }
}
