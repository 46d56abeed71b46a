/*
 * Acts as a one-argument callback that reads a Number from the argument's d() and passes its float
 * value to state.h, then runs callbacks.c. Every tag value follows these same steps.
 */
package unnamed;

public final class FloatValueCallbackLambda extends yf1 implements j01 {
    public final int tag;
    public final p31 $state;
    public final dj1 $callbacks;

    public FloatValueCallbackLambda(p31 state, dj1 callbacks, int i) {
        super(1);
        this.tag = i;
        this.$state = state;
        this.$callbacks = callbacks;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.tag;
        nv3 unit = nv3.a;
        dj1 callbacks = this.$callbacks;
        p31 state = this.$state;
        switch (i) {
            case 0:
                // Casting fails if obj is not a wg or if d() does not return a Number. In that
                // case callbacks.c never runs.
                state.h(((Number) ((wg) obj).d()).floatValue());
                callbacks.c.invoke();
                return unit;
            default:
                state.h(((Number) ((wg) obj).d()).floatValue());
                callbacks.c.invoke();
                return unit;
        }
    }
}
