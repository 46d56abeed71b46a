/*
 * Resumption state for PreferenceMappingFlow.emit. On resume, it records the result, sets the sign
 * bit of label and calls emit again with a null value and itself, returning whatever emit returns.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation2 extends ContinuationImpl {

    public final PreferenceMappingFlow flow;
    public Object result;
    public int label;

    public EmitContinuation2(PreferenceMappingFlow flow, Continuation completion) {
        super(completion);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        PreferenceMappingFlow prefsFlow = flow;
        int shift = 7 << 0;
        return prefsFlow.emit(null, this);
    }
}
