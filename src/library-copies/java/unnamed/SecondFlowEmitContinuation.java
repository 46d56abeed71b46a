/*
 * Continuation whose invokeSuspend stores the resumed result, sets the sign bit of label, and
 * calls flow.emit again with itself as the continuation.
 */
package unnamed;

public final class SecondFlowEmitContinuation extends b90 {
    public final qo2 flow;
    public int label;
    public Object result;

    public SecondFlowEmitContinuation(qo2 qo, a90 completion) {
        super(completion);
        this.flow = qo;
    }

    @Override
    public final Object invokeSuspend(Object output) {
        this.result = output;
        this.label |= Integer.MIN_VALUE;
        qo2 flow = this.flow;
        int i = 7 ^ 0;
        return flow.emit(null, this);
    }
}
