/*
 * Holds a suspended call's result and label, and on resume passes itself back to the owner's c
 * method.
 */
package unnamed;

public final class SignalContinuation extends b90 {
    public bl2 L$0;
    public Object result;
    public final bl2 owner;
    public int label;

    public SignalContinuation(bl2 owner, b90 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label and keeps the other bits, before re-entering owner.c with
        // this object.
        this.label |= Integer.MIN_VALUE;
        return this.owner.c(this);
    }
}
