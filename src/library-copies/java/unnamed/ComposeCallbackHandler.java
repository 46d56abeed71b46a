/*
 * Callback whose invoke always calls k10.e with the stored target, the composer and x42.D(1) and
 * returns nv3.a, because all three id branches are identical.
 */
package unnamed;

public final class ComposeCallbackHandler implements l01 {
    public final int $id;
    public final s92 $target;

    public ComposeCallbackHandler(s92 s, int flags, int id) {
        this.$id = id;
        this.$target = s;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int id = this.$id;
        nv3 value = nv3.a;
        s92 target = this.$target;
        q50 q = (q50) composer;
        ((Integer) changed).intValue();
        switch (id) {
            case 0:
                k10.e(target, q, x42.D(1));
                return value;
            case 1:
                k10.e(target, q, x42.D(1));
                return value;
            default:
                k10.e(target, q, x42.D(1));
                return value;
        }
    }
}
