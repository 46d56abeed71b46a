/*
 * Two-argument composable callback whose behaviour is fixed by the constructor used: the hs1
 * constructor sets $id 0, which picks a colour by enabled and composes content under it, while the
 * y12 constructor sets $id 1, which hands enabled and content to the state's j.
 */
package unnamed;

public final class ComposedContentAction extends yf1 implements l01 {
    public final int $id;
    public final boolean enabled;
    public final l01 content;
    public final Object state;

    public ComposedContentAction(hs1 colors, boolean z, l01 l) {
        super(2);
        this.$id = 0;
        this.state = colors;
        this.enabled = z;
        this.content = l;
    }

    public ComposedContentAction(y12 state, boolean enabled, l01 content, int i) {
        super(2);
        this.$id = 1;
        this.state = state;
        this.enabled = enabled;
        this.content = content;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        int id = this.$id;
        nv3 value2 = nv3.a;
        l01 content = this.content;
        boolean enabled = this.enabled;
        Object state = this.state;
        switch (id) {
            case 0: {
                q50 composer = (q50)first;
                int flags = ((Number)second).intValue();
                hs1 colors = (hs1)state;

                // Skip path: when the low two bits of flags equal 2 and the composer's C() returns
                // true, R() is called and nothing is composed; flags 6 gives 6 & 3 = 2, while
                // flags 7 gives 3 and always composes.
                if ((flags & 3) == 2) {
                    x50 state2 = (x50)composer;

                    if (state2.C()) {
                        state2.R();
                        return value2;
                    }
                }
                x50 state3 = (x50)composer;

                state3.Y(1264683960);
                state3.q(false);
                n60 a1 = d80.a;

                // The chosen long is wrapped in p10 and passed through a1.a to cf0.d.
                long l = enabled ? colors.a : colors.d;

                Object composableFormat = x84.U(-1728894036, new v4(content, 5), state3);

                cf0.d(
                    a1.a(new p10(l)),
                    composableFormat,
                    state3,
                    56);

                return value2;
            }
            default: {
                q50 composer = (q50)first;
                ((Number)second).intValue();

                // This mode ignores the flags value, but second must still be a non-null Number.
                y12 state3 = (y12)state;

                state3.j(
                    enabled,
                    content,
                    composer,
                    x42.D(3073));

                return value2;
            }
        }
    }
}
