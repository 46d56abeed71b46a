/*
 * Composable callback that draws one comparison row for a fixed item and index, choosing the wide
 * layout when kind is 0 and the compact layout for any other kind.
 */
package unnamed;

public final class SwitchInvoker implements ComposableFunction2 {
    public final int kind;
    public final ComparisonItem item;
    public final int index;

    public SwitchInvoker(ComparisonItem comparisonItem, int i, int i2, int i3) {
        this.kind = i3;
        this.item = comparisonItem;
        this.index = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        nv3 unit = nv3.a;
        int index = this.index;
        ComparisonItem comparisonItem = this.item;
        q50 composer = (q50) obj;
        ((Integer) obj2).getClass();
        // The flags are derived from the constant 1 each time, not from a stored value; the second
        // argument is only cast to Integer.
        int updateChangedFlags = NavyGoldIconFactory.updateChangedFlags(1);
        if (i != 0) {
            BillingComposeUtils.ComparisonRowCompact(comparisonItem, index, composer, updateChangedFlags);
        } else {
            BillingComposeUtils.ComparisonRowWide(comparisonItem, index, composer, updateChangedFlags);
        }
        return unit;
    }
}
