/*
 * Zero-argument action launching work on scope through nr1.w: kind 0 (the qp3-first constructor)
 * launches jp only when state's c() is true and returns nv3.a, while kind 1 always launches mp and
 * returns Boolean.TRUE.
 */
package unnamed;

public final class ConditionalLaunchAction extends yf1 implements h01 {
    public final int kind;
    public final z80 scope;
    public final qp3 state;

    public ConditionalLaunchAction(qp3 qp, z80 z) {
        super(0);
        this.kind = 0;
        this.state = qp;
        this.scope = z;
    }

    public ConditionalLaunchAction(z80 z, qp3 qp) {
        super(0);
        this.kind = 1;
        this.scope = z;
        this.state = qp;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        qp3 state = this.state;
        z80 scope = this.scope;
        switch (kind) {
            case 0:
                // In kind 0 the state must be an rp3, or this cast throws.
                if (((rp3) state).c()) {
                    nr1.w(scope, null, null, new jp(0, null, state), 3);
                }
                return nv3.a;
            default:
                nr1.w(scope, null, null, new mp(state, null, 0), 3);
                return Boolean.TRUE;
        }
    }
}
