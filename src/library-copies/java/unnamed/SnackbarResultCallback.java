/*
 * Resumes a snackbar holder's continuation with a result chosen by kind: 0 resumes with Dismissed
 * and returns Boolean.TRUE, and any other value resumes with ActionPerformed and returns nv3.a.
 */
package unnamed;

public final class SnackbarResultCallback extends LambdaBase implements h01 {
    /**
     * Fixed at construction; only 0 is told apart from every other value.
     */
    public final int kind;
    public final SnackbarHolder snackbarHolder;

    public SnackbarResultCallback(SnackbarHolder snackbarHolder, int i) {
        super(0);
        this.kind = i;
        this.snackbarHolder = snackbarHolder;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        SnackbarHolder snackbarHolder = this.snackbarHolder;
        switch (i) {
            case 0:
                {
                    ax continuation = snackbarHolder.continuation;
                    // When v() returns false the resume is skipped, but the return value stays the
                    // same.
                    if (continuation.v()) {
                        continuation.resumeWith(pd3.Dismissed);
                    }
                    return Boolean.TRUE;
                }
            default:
                {
                    ax continuation = snackbarHolder.continuation;
                    if (continuation.v()) {
                        continuation.resumeWith(pd3.ActionPerformed);
                    }
                    return nv3.a;
                }
        }
    }
}
