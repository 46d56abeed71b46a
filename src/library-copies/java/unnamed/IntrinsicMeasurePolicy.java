/*
 * Derives all four intrinsic sizes of a layout from its single measure method. Each default wraps
 * every child in an IntrinsicWrapper, builds constraints from the one dimension it is given, runs
 * measure in a MeasureScopeImpl that carries the receiver's layout direction, and reads back the
 * width or height of the outcome. The wrapper's first tag is 2 for min queries and 1 for max
 * queries. Its second tag is 2 for width and 1 for height.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public interface IntrinsicMeasurePolicy {

    default int minIntrinsicWidth(IntrinsicMeasureScope receiver, List measurables, int height) {
        // Children are read by index into a presized list, keeping their order. An empty
        // measurables list still calls measure, just with no children.
        List items = new ArrayList(measurables.size());
        int size = measurables.size();
        for (int i = 0; i < size; ++i) {
            MeasurableItem productionScope = (MeasurableItem) measurables.get(i);
            items.add(new IntrinsicWrapper(productionScope, 2, 2, 0));
        }
        long clamped = ConstraintsFactory.create(height, 0, 13);
        MeasureScopeImpl scope = new MeasureScopeImpl(receiver, receiver.getLayoutDirection());
        // Only the size of the outcome is used; nothing is placed here.
        MeasureOutcome layoutResult = measure(scope, items, clamped);
        return layoutResult.getWidth();
    }

    /**
     * The one abstract method. Every default intrinsic query passes through it, so it must accept
     * the wrapped children and constraints fixed in only one dimension.
     */
    MeasureOutcome measure(MeasureScope measureScope, List measurables, long constraints);

    default int minIntrinsicHeight(IntrinsicMeasureScope receiver, List measurables, int width) {
        List items = new ArrayList(measurables.size());
        int size = measurables.size();
        for (int i = 0; i < size; ++i) {
            MeasurableItem productionScope = (MeasurableItem) measurables.get(i);
            items.add(new IntrinsicWrapper(productionScope, 2, 1, 0));
        }
        long clamped = ConstraintsFactory.create(0, width, 7);
        MeasureScopeImpl scope = new MeasureScopeImpl(receiver, receiver.getLayoutDirection());
        MeasureOutcome layoutResult = measure(scope, items, clamped);
        return layoutResult.getHeight();
    }

    default int maxIntrinsicWidth(IntrinsicMeasureScope receiver, List measurables, int height) {
        List items = new ArrayList(measurables.size());
        int size = measurables.size();
        for (int i = 0; i < size; ++i) {
            MeasurableItem productionScope = (MeasurableItem) measurables.get(i);
            items.add(new IntrinsicWrapper(productionScope, 1, 2, 0));
        }
        long clamped = ConstraintsFactory.create(height, 0, 13);
        MeasureScopeImpl scope = new MeasureScopeImpl(receiver, receiver.getLayoutDirection());
        MeasureOutcome layoutResult = measure(scope, items, clamped);
        return layoutResult.getWidth();
    }

    default int maxIntrinsicHeight(IntrinsicMeasureScope receiver, List measurables, int width) {
        List items = new ArrayList(measurables.size());
        int size = measurables.size();
        for (int i = 0; i < size; ++i) {
            MeasurableItem productionScope = (MeasurableItem) measurables.get(i);
            items.add(new IntrinsicWrapper(productionScope, 1, 1, 0));
        }
        long clamped = ConstraintsFactory.create(0, width, 7);
        MeasureScopeImpl scope = new MeasureScopeImpl(receiver, receiver.getLayoutDirection());
        MeasureOutcome layoutResult = measure(scope, items, clamped);
        return layoutResult.getHeight();
    }
}
