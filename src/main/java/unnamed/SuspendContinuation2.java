/*
 * Continuation that re-enters RateDataStore.readLastFetchTime: it records the incoming result,
 * sets the highest bit of label and calls the method again, passing itself so the method can read
 * both.
 */
package unnamed;

import com.selvirix.rateglance.data.local.RateDataStore;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation2 extends ContinuationImpl {

    public final RateDataStore owner;
    public Object result;
    public int label;

    public SuspendContinuation2(RateDataStore owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return this.owner.readLastFetchTime(this);
    }
}
