/*
 * Continuation whose invokeSuspend stores the resumed result, sets the sign bit of label, and
 * calls flow.emit again with itself as the continuation.
 */
package unnamed;

public final class FlowEmitContinuation extends b90 {
    public final gd0 flow;
    public int label;
    public Object result;

    public FlowEmitContinuation(gd0 gd, a90 completion) {
        super(completion);
        this.flow = gd;
    }

    @Override
    public final Object invokeSuspend(Object output) {
        this.result = output;
        this.label |= Integer.MIN_VALUE;
        gd0 flow = this.flow;
        int i = 5 | 0;
        return flow.emit(null, this);
    }
}
