/*
 * Single-argument callback that records an optional Measurable and its measured size onto a shared
 * PositionTarget. Mode 0 writes the start size and start measurable, and any other mode writes the
 * end pair. A null argument still updates the target, storing a zero size and a null measurable,
 * and every call returns Unit.
 */
package unnamed;

public final class PositionUpdater extends Lambda implements Function12 {
    public final int mode;
    public final PositionTarget target;

    public PositionUpdater(PositionTarget positionTarget, PositionScope positionScope, int mode) {
        // Arity 1 matches the single-argument invoke below.
        super(1);
        this.mode = mode;
        this.target = positionTarget;
    }

    @Override // unnamed.Function12
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        // width starts at 0, so each null branch only has to zero height.
        int width = 0;
        int height;
        PositionTarget positionTarget = this.target;
        switch (this.mode) {
            case 0:
                Measurable measurable = (Measurable) obj;
                if (measurable != null) {
                    width = measurable.measuredWidth();
                    height = measurable.measuredHeight();
                } else {
                    height = 0;
                }
                // Width and height are combined into one long and then wrapped in PackedSize
                // before being stored. For example, a 120 by 40 measurable is stored as
                // PackedSize.pack(120, 40), and a null one as PackedSize.pack(0, 0).
                long packedSize = PackedSize.pack(width, height);
                positionTarget.startSize = new PackedSize(packedSize);
                positionTarget.startMeasurable = measurable;
                break;
            default:
                Measurable measurable2 = (Measurable) obj;
                if (measurable2 != null) {
                    width = measurable2.measuredWidth();
                    height = measurable2.measuredHeight();
                } else {
                    height = 0;
                }
                long packedSize2 = PackedSize.pack(width, height);
                positionTarget.endSize = new PackedSize(packedSize2);
                positionTarget.endMeasurable = measurable2;
                break;
        }
        return unit;
    }
}
