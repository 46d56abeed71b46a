/*
 * Measures two groups of children, icons from the first list and labels from the second, against
 * the same incoming constraints. It reports a box whose width is the larger of an 18-unit slot and
 * the widest icon, plus an 8-unit gap, plus the widest label, and whose height is the tallest
 * label. When the widest icon has zero width, including when there are no icons, the labels get a
 * negative horizontal offset. The first measure stores that offset in lastOffset, and later
 * measures animate toward each new offset through a lazily created animatable launched in scope.
 * Placing is handed to PlacementBlock along with both placeable lists, this policy and the offset.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class LayoutMeasurePolicy implements ContentMeasurePolicy {
    /**
     * Created on the second measure, starting from the offset stored by the first, and reused
     * afterwards; its current value is compared with each new target offset.
     */
    public WakeWorkerHelper animatable;
    /**
     * Set only once, by the first measure; null means no measure has run yet, so no animation can
     * start on that pass.
     */
    public Integer lastOffset;
    /**
     * Coroutine scope in which offset animations are launched.
     */
    public final TextStyleHolder scope;

    public LayoutMeasurePolicy(TextStyleHolder scope) {
        this.scope = scope;
    }

    /**
     * measurableLists must hold at least two lists, because get(0) and get(1) throw when there are
     * fewer. Every child is measured with the unchanged constraints, so labels are not narrowed to
     * make room for the icon slot.
     */
    @Override
    public final MeasureResult measure(MeasureScope measureScope, List measurableLists, long constraints) {
        Object widest;
        int labelHeight;
        List iconMeasurables = (List) measurableLists.get(0);
        List labelMeasurables = (List) measurableLists.get(1);
        ArrayList iconPlaceables = new ArrayList(iconMeasurables.size());
        int iconCount = iconMeasurables.size();
        for (int index = 0; index < iconCount; index++) {
            iconPlaceables.add(((MeasureScale) iconMeasurables.get(index)).measureAt(constraints));
        }
        // Linear search for the widest icon; the strict less-than keeps the first of several equal
        // widths. An empty list leaves widest null, which later yields an icon width of 0.
        if (iconPlaceables.isEmpty()) {
            widest = null;
        } else {
            widest = iconPlaceables.get(0);
            int maxWidth = ((Placeable) widest).width;
            int lastIndex = iconPlaceables.size() - 1;
            if (1 <= lastIndex) {
                int index = 1;
                while (true) {
                    Object candidate = iconPlaceables.get(index);
                    int candidateWidth = ((Placeable) candidate).width;
                    if (maxWidth < candidateWidth) {
                        widest = candidate;
                        maxWidth = candidateWidth;
                    }
                    if (index == lastIndex) {
                        break;
                    }
                    index++;
                }
            }
        }
        Placeable widestIcon = (Placeable) widest;
        int iconWidth = widestIcon != null ? widestIcon.width : 0;
        ArrayList labelPlaceables = new ArrayList(labelMeasurables.size());
        int labelCount = labelMeasurables.size();
        for (int index = 0; index < labelCount; index++) {
            labelPlaceables.add(((MeasureScale) labelMeasurables.get(index)).measureAt(constraints));
        }
        Object tallest = null;
        if (labelPlaceables.isEmpty()) {
            widest = null;
        } else {
            widest = labelPlaceables.get(0);
            int maxWidth = ((Placeable) widest).width;
            int lastIndex = labelPlaceables.size() - 1;
            if (1 <= lastIndex) {
                int index = 1;
                while (true) {
                    Object candidate = labelPlaceables.get(index);
                    int candidateWidth = ((Placeable) candidate).width;
                    if (maxWidth < candidateWidth) {
                        widest = candidate;
                        maxWidth = candidateWidth;
                    }
                    if (index == lastIndex) {
                        break;
                    }
                    index++;
                }
            }
        }
        Placeable widestLabel = (Placeable) widest;
        // Null when there are no labels; the width sum then adds 0 for the label part.
        Integer labelWidth = widestLabel != null ? Integer.valueOf(widestLabel.width) : null;
        // The reported height comes from labels only, so an icon taller than every label does not
        // raise it; with no labels the height is 0.
        if (labelPlaceables.isEmpty()) {
            labelHeight = 0;
        } else {
            Object candidateTallest = labelPlaceables.get(0);
            int maxHeight = ((Placeable) candidateTallest).height;
            int lastIndex = labelPlaceables.size() - 1;
            if (1 <= lastIndex) {
                int index = 1;
                while (true) {
                    Object candidate = labelPlaceables.get(index);
                    int candidateHeight = ((Placeable) candidate).height;
                    if (maxHeight < candidateHeight) {
                        candidateTallest = candidate;
                        maxHeight = candidateHeight;
                    }
                    if (index == lastIndex) {
                        break;
                    }
                    index++;
                }
            }
            tallest = candidateTallest;
            labelHeight = ((Placeable) tallest).height;
        }
        // Example with roundToPx giving 18 and 8: an icon 24 wide and a label 50 wide give max 24
        // and a total width of 8 + 24 + 50 = 82, while an icon only 10 wide still reserves 18.
        int max = Math.max(measureScope.roundToPx(18.0f), iconWidth);
        int totalWidth = measureScope.roundToPx(8.0f) + max + (labelWidth != null ? labelWidth.intValue() : 0);
        int offset = 0;
        // Without an icon the labels shift back over the empty icon slot and gap
        if (iconWidth == 0) {
            int iconSlot = measureScope.roundToPx(18.0f);
            // Java integer division truncates toward zero: slot 18 and gap 8 give -(26)/2 = -13,
            // and a sum of 27 also gives -13.
            offset = -(measureScope.roundToPx(8.0f) + iconSlot) / 2;
        }
        // The first pass adopts the offset without animating; later passes leave lastOffset as it
        // is and drive the animatable instead.
        Integer previousOffset = this.lastOffset;
        if (previousOffset == null) {
            this.lastOffset = offset;
        } else {
            WakeWorkerHelper animatable = this.animatable;
            if (animatable == null) {
                animatable = new WakeWorkerHelper(previousOffset, VectorConverters.INT, null, 12);
                this.animatable = animatable;
            }
            // A launch starts only when the animatable's current value differs from the target, so
            // repeated measures with an unchanged offset start nothing new.
            if (((Number) animatable.internalState.getValue()).intValue() != offset) {
                CoroutineLaunchers.launch(this.scope, null, null, new MultiStateCoroutine(animatable, offset, null, 4), 3);
            }
        }
        // PlacementBlock receives the target offset, not the animatable's current value, together
        // with both placeable lists and the label height.
        PlacementBlock placementBlock = new PlacementBlock(iconPlaceables, measureScope, this, offset, labelPlaceables, labelHeight);
        return measureScope.layout(totalWidth, labelHeight, EmptyAlignmentLines.INSTANCE, placementBlock);
    }
}
