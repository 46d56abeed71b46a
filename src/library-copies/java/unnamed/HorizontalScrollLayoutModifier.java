/*
 * Holds a scroller position, a cursor offset, transformed text and a text layout result provider,
 * and uses them in one measure step. That step measures a single child, caps the size it reports,
 * and passes placement to a z4 callback through measure.u. The object does not compute any result
 * of its own. equals and hashCode cover all four fields, so two modifiers built from equal inputs
 * count as the same.
 */
package unnamed;

public final class HorizontalScrollLayoutModifier implements sg1 {
    public final yl3 scrollerPosition;
    public final int cursorOffset;
    public final fq3 transformedText;
    public final h01 textLayoutResultProvider;

    public HorizontalScrollLayoutModifier(yl3 scrollerPosition, int cursorOffset, fq3 transformedText, h01 textLayoutResultProvider) {
        this.scrollerPosition = scrollerPosition;
        this.cursorOffset = cursorOffset;
        this.transformedText = transformedText;
        this.textLayoutResultProvider = textLayoutResultProvider;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof HorizontalScrollLayoutModifier) {
            HorizontalScrollLayoutModifier horizontalScrollLayoutModifier = (HorizontalScrollLayoutModifier) obj;
            // scrollerPosition and textLayoutResultProvider go through k10.n, while
            // transformedText calls equals directly, so a null transformedText on this side
            // throws.
            return k10.n(this.scrollerPosition, horizontalScrollLayoutModifier.scrollerPosition) && this.cursorOffset == horizontalScrollLayoutModifier.cursorOffset && this.transformedText.equals(horizontalScrollLayoutModifier.transformedText) && k10.n(this.textLayoutResultProvider, horizontalScrollLayoutModifier.textLayoutResultProvider);
        }
        return false;
    }

    public final int hashCode() {
        // Combines the fields with a factor of 31 in declaration order, as equals does; a null
        // scrollerPosition, transformedText or provider throws NullPointerException here.
        return this.textLayoutResultProvider.hashCode() + ((this.transformedText.hashCode() + RememberHolder.hashInt(this.cursorOffset, this.scrollerPosition.hashCode() * 31, 31)) * 31);
    }

    @Override // unnamed.sg1
    public final wr1 i(final xr1 measure, sr1 measurable, long j) {
        long a;
        // When the content does not fit, the child is measured without a max width so it can scroll.
        if (measurable.a0(q70.g(j)) < q70.h(j)) {
            // The incoming constraints are reused unchanged.
            a = j;
        } else {
            // The other arguments of q70.a come from j; the result replaces j only for measuring
            // the child.
            a = q70.a(j, 0, Integer.MAX_VALUE, 0, 0, 13);
        }
        final ph2 measure2 = measurable.c(a);
        // The reported size never exceeds q70.h of the original constraints j, even when the child
        // was measured with looser ones.
        final int min = Math.min(measure2.e, q70.h(j));
        // Placement is deferred: z4 receives the measure scope, this modifier, the measured child
        // and the capped size.
        return measure.u(min, measure2.f, to0.e, new z4(measure, this, measure2, min, 2));
    }

    @Override // java.lang.Object
    public final String toString() {
        // Prints all four fields in declaration order.
        StringBuilder sb = new StringBuilder("HorizontalScrollLayoutModifier(scrollerPosition=");
        sb.append(this.scrollerPosition);
        sb.append(", cursorOffset=");
        sb.append(this.cursorOffset);
        sb.append(", transformedText=");
        sb.append(this.transformedText);
        sb.append(", textLayoutResultProvider=");
        sb.append(this.textLayoutResultProvider);
        sb.append(")");
        return sb.toString();
    }
}
