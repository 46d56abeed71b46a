/*
 * Continuation for a suspended emit on PreferenceMappingFlow. On resume it saves the result and
 * calls emit again, passing itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateMachineContinuation extends ContinuationImpl {

    public Object result;

    public int label;

    public final PreferenceMappingFlow flow;

    public StateMachineContinuation(PreferenceMappingFlow flow, Continuation continuation) {
        super(continuation);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label follows the coroutine state-machine convention that tells
        // emit this call resumes an existing continuation instead of starting a new one.
        this.label |= Integer.MIN_VALUE;
        return this.flow.emit(null, this);
    }
}
