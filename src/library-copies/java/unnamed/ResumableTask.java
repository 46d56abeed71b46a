/*
 * Runs one of three completion actions in k(cause), chosen by kind; target is cast to the type
 * that action expects.
 */
package unnamed;

public final class ResumableTask extends yc1 {

    public final int kind;
    public final Object target;

    public ResumableTask(int i, Object obj) {
        super();
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final boolean j() {
        return false;
    }

    @Override
    public final void k(Throwable cause) {
        // Kind 0 disposes target, and kind 1 passes cause to the target function. Any other kind
        // ignores cause and resumes target from the value stored in fd1.e.
        int i = this.kind;
        Object obj2 = this.target;
        switch (i) {
            case 0:
            {
                ((fj0) obj2).dispose();
                return;
            }
            case 1:
            {
                ComposeFunction1 composableFunction1 = (ComposeFunction1) obj2;
                composableFunction1.invoke(cause);
                return;
            }
            default:
            {
                Object obj = fd1.e.get(i());
                // A g30 value resumes the continuation with v32.m of its throwable; any other
                // value goes through yt2.S.
                if (obj instanceof g30) {
                    Throwable th = ((g30) obj).a;
                    ax continuation = (zc1) obj2;
                    continuation.resumeWith(v32.m(th));
                } else {
                    ax continuation = (zc1) obj2;
                    continuation.resumeWith(yt2.S(obj));
                }
                return;
            }
        }
    }
}
