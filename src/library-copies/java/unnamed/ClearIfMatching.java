/*
 * A callback that clears holder.a when that slot still refers to the target. It compares the b
 * field of the o93 stored in holder.a with target by reference and, on a match, sets holder.a to
 * null. The throwable it is invoked with is cast but not used. It always returns nv3.a.
 */
package unnamed;

public final class ClearIfMatching implements j01 {
    public final q93 holder;
    public final ax target;

    public ClearIfMatching(q93 holder, ax target) {
        this.holder = holder;
        this.target = target;
    }

    @Override
    public final Object invoke(Object input) {
        Throwable cause = (Throwable)input;
        q93 holder = this.holder;
        o93 current = (o93)holder.a.getValue();
        // If the slot is empty, the left side is null, so the slot is cleared only when target is
        // null too.
        if ((current != null ? current.b : null) == this.target) {
            holder.a.setValue(null);
        }

        return nv3.a;
    }
}
