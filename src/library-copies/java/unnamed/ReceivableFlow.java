/*
 * Declares a cancellable source whose values can be received one at a time, iterated, collected
 * through a continuation or offered as a select clause.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public interface ReceivableFlow extends CancellableSource {

    void cancel(CancellationException cause);

    Object collect(BaseContinuation continuation);

    Object nextValue();

    FlowIterator iterator();

    Object select(ResumeCallback clause);

    ReceivableFlowDefaults DEFAULT = ReceivableFlowDefaults.INSTANCE;
}
