/*
 * Holds two saved references, a flag, a result and a label for a suspended call. On resume it
 * calls jk3.b with itself as the last argument.
 */
package unnamed;

public final class SuspendContinuation extends b90 {
    public go L$0;
    public qi2 L$1;
    public boolean Z$0;
    public Object result;
    public int label;

    public SuspendContinuation(a90 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label before passing this object into jk3.b.
        this.label |= Integer.MIN_VALUE;
        return jk3.b(null, false, null, this);
    }
}
