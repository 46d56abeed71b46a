/*
 * Chains comparators so that equal results fall through to another key; wrapping a mode 0 instance
 * in a mode 1 one compares by base, then layout node, then id.
 */
package unnamed;

import java.util.Comparator;

// Breaks ties of the base comparator by layout order (mode 0) or by id (mode 1).
public final class TieBreakComparator implements Comparator {
    public final int mode;
    public final Comparator base;

    /**
     * Overload choice sets the mode: a TieBreakComparator argument selects mode 1 and any other
     * Comparator selects mode 0.
     */
    public TieBreakComparator(TieBreakComparator base) {
        this.mode = 1;
        this.base = base;
    }

    public TieBreakComparator(Comparator base) {
        this.mode = 0;
        this.base = base;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                int compare = this.base.compare(obj, obj2);
                if (compare != 0) {
                    return compare;
                }
                SemanticsNodeWrapper semanticsNodeWrapper = (SemanticsNodeWrapper) obj;
                SemanticsNodeWrapper semanticsNodeWrapper2 = (SemanticsNodeWrapper) obj2;
                return LayoutNode.ZComparator.compare(semanticsNodeWrapper.layoutNode, semanticsNodeWrapper2.layoutNode);
            default:
                int compare2 = ((TieBreakComparator) this.base).compare(obj, obj2);
                // Ids compare as Integer values, e.g. ids 3 and 7 give a negative result, so the
                // lower id sorts first.
                return compare2 != 0 ? compare2 : ComparisonHelper.compareValues(Integer.valueOf(((SemanticsNodeWrapper) obj).id), Integer.valueOf(((SemanticsNodeWrapper) obj2).id));
        }
    }
}
