/*
 * Continuation whose invokeSuspend stores the resumed result, sets the sign bit of label and calls
 * owner.i with itself.
 */
package unnamed;

public final class ResumableContinuation2 extends b90 {
    public final ar2 owner;
    public int label;
    public Object result;

    public ResumableContinuation2(ar2 repository, b90 holder) {
        super(holder);
        this.owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object output) {
        this.result = output;
        this.label |= Integer.MIN_VALUE;
        return this.owner.i(this);
    }
}
