/*
 * Holds a suspended call's result and label, and on resume passes itself back to the owner's e
 * method.
 */
package unnamed;

public final class ActionContinuation extends b90 {
    public wk L$0;
    public Object result;
    public final bl owner;
    public int label;

    public ActionContinuation(bl owner, b90 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label and keeps the other bits, before re-entering owner.e with
        // this object.
        this.label |= Integer.MIN_VALUE;
        return this.owner.e(this);
    }
}
