/*
 * Placement callback for up to three measured parts: part1 is always placed, while part2 and part3
 * are placed only when non-null, each through ScopeHolder.place in that order with offsets
 * captured at construction.
 */
package unnamed;

public final class PlaceablePairLayout extends Lambda implements ComposeFunction {
    public final Measurable part1;
    public final int offsetX1;
    public final Measurable part2;
    public final int offsetX2;
    public final int offsetY2;
    public final Measurable part3;
    public final int offsetX3;
    public final int offsetY3;

    public PlaceablePairLayout(Measurable measurable, int i, Measurable measurable2, int i2, int i3, Measurable measurable3, int i4, int i5) {
        super(1);
        this.part1 = measurable;
        this.offsetX1 = i;
        this.part2 = measurable2;
        this.offsetX2 = i2;
        this.offsetY2 = i3;
        this.part3 = measurable3;
        this.offsetX3 = i4;
        this.offsetY3 = i5;
    }

    @Override
    public final Object invoke(Object obj) {
        ScopeHolder scope = (ScopeHolder) obj;
        // part1 gets 0 as its first coordinate and offsetX1 as its second.
        ScopeHolder.place(scope, this.part1, 0, this.offsetX1);
        Measurable measurable = this.part2;
        // A null part is skipped and its two offsets are ignored.
        if (measurable != null) {
            ScopeHolder.place(scope, measurable, this.offsetX2, this.offsetY2);
        }
        Measurable measurable2 = this.part3;
        if (measurable2 != null) {
            ScopeHolder.place(scope, measurable2, this.offsetX3, this.offsetY3);
        }
        return Unit.INSTANCE;
    }
}
