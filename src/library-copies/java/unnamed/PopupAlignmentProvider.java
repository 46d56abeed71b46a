/*
 * Places a popup beside rect: x starts at rect.a, moves to rect.c minus the popup width if the
 * popup would pass anchorSize's width, or centres when that is negative; y goes offset above
 * rect.b, else offset below rect.d.
 */
package unnamed;

public final class PopupAlignmentProvider implements lj2 {
    public final int offset;

    public PopupAlignmentProvider(int offset) {
        this.offset = offset;
    }

    @Override
    public final long a(za1 rect, long anchorSize, mg1 layoutDirection, long popupSize) {
        int anchorLeft = rect.a;
        int popupWidth = (int)(popupSize >> 32);

        if (anchorLeft + popupWidth > (int)(anchorSize >> 32)) {
            int alignedRight = rect.c - popupWidth;
            // E.g. rect.a 300, popup width 200, anchor width 400: 500 > 400, so x becomes rect.c -
            // 200.
            anchorLeft = alignedRight < 0 ? anchorLeft + (rect.b() - popupWidth) / 2 : alignedRight;
        }

        int windowRight = rect.b - (int)(popupSize & 0xFFFFFFFFL);
        int above = windowRight - this.offset;
        int y = above >= 0 ? above : this.offset + rect.d;

        return qr1.e(anchorLeft, y);
    }
}
