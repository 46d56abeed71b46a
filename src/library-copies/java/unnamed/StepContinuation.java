/*
 * Suspension state for SystemIdInfoStore.step: each resumption records the incoming result, flags
 * label, and passes this same object back into the owning store's step method.
 */
package unnamed;

public final class StepContinuation extends b90 {
    public SystemIdInfoStore holder;
    public Object result;
    public int label;
    public final SystemIdInfoStore store;

    public StepContinuation(SystemIdInfoStore systemIdInfoStore, b90 continuation) {
        super(continuation);
        this.store = systemIdInfoStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks the call as resumed
        this.label |= Integer.MIN_VALUE;
        return this.store.step(this);
    }
}
