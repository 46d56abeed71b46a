/*
 * Continuation for a suspended call to owner.dispatch. invokeSuspend stores the resumed value in
 * result, sets the sign bit of label, and calls dispatch again with a null first argument and this
 * same object.
 */
package unnamed;

public final class OwnerContinuation extends ContinuationImpl {
    public CallbackOwner receiver;
    public ComposeFunction callback;
    public Object result;
    public int label;
    public final CallbackOwner owner;

    public OwnerContinuation(CallbackOwner callbackOwner, ResumableContinuation resumableContinuation) {
        super(resumableContinuation);
        this.owner = callbackOwner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.dispatch(null, this);
    }
}
