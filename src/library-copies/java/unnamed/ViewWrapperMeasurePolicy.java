/*
 * Measure policy that sizes an embedded Android view group inside a layout node by turning layout
 * constraints into View measure specs. measure sets minimum sizes on the first child, measures the
 * view group, and returns a layout whose placement is built from the view and measureContext. Each
 * intrinsic method runs a real measure pass with one axis bounded and the other unspecified.
 * Calling one therefore also changes the view's measured size.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public final class ViewWrapperMeasurePolicy implements IntrinsicMeasurePolicy {
    public final LayoutNode measureContext;
    public final EmbeddedViewGroup view;

    public ViewWrapperMeasurePolicy(EmbeddedViewGroup view, LayoutNode measureContext) {
        this.view = view;
        this.measureContext = measureContext;
    }

    @Override
    public final int maxIntrinsicHeight(IntrinsicScope scope, List list, int width) {
        EmbeddedViewGroup view = this.view;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        view.measure(ViewSpecs.childMeasureSpec(view, 0, width, layoutParams.width), View.MeasureSpec.makeMeasureSpec(0, 0));
        return view.getMeasuredHeight();
    }

    @Override
    public final int maxIntrinsicWidth(IntrinsicScope scope, List list, int height) {
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, 0);
        EmbeddedViewGroup view = this.view;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        view.measure(unspecified, ViewSpecs.childMeasureSpec(view, 0, height, layoutParams.height));
        return view.getMeasuredWidth();
    }

    @Override
    public final Disposable measure(MeasuringScope scope, List list, long constraints) {
        EmbeddedViewGroup view = this.view;
        // With no children nothing is measured, and the layout takes the constraints' minimum size
        // with an empty placement.
        if (view.getChildCount() == 0) {
            return scope.layout(ConstraintsUtil.minWidth(constraints), ConstraintsUtil.minHeight(constraints), EmptyLines.INSTANCE, PlacementLambdas.EMPTY_PLACEMENT);
        }
        // Minimums are set on child 0 only, and only when nonzero, so a minimum set by an earlier
        // pass stays when the new constraint minimum is 0.
        if (ConstraintsUtil.minWidth(constraints) != 0) {
            view.getChildAt(0).setMinimumWidth(ConstraintsUtil.minWidth(constraints));
        }
        if (ConstraintsUtil.minHeight(constraints) != 0) {
            view.getChildAt(0).setMinimumHeight(ConstraintsUtil.minHeight(constraints));
        }
        int minWidth = ConstraintsUtil.minWidth(constraints);
        int maxWidth = ConstraintsUtil.maxWidth(constraints);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Each axis spec is built from that axis's min and max constraint plus the matching
        // layout-params dimension.
        int widthMeasureSpec = ViewSpecs.childMeasureSpec(view, minWidth, maxWidth, layoutParams.width);
        int minHeight = ConstraintsUtil.minHeight(constraints);
        int maxHeight = ConstraintsUtil.maxHeight(constraints);
        ViewGroup.LayoutParams layoutParams2 = view.getLayoutParams();
        view.measure(widthMeasureSpec, ViewSpecs.childMeasureSpec(view, minHeight, maxHeight, layoutParams2.height));
        // The layout size is the view's own measured size; no clamping to the constraints happens
        // here.
        return scope.layout(view.getMeasuredWidth(), view.getMeasuredHeight(), EmptyLines.INSTANCE, new ViewPlacement(view, this.measureContext, 1));
    }

    @Override
    public final int minIntrinsicHeight(IntrinsicScope scope, List list, int width) {
        EmbeddedViewGroup view = this.view;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        view.measure(ViewSpecs.childMeasureSpec(view, 0, width, layoutParams.width), View.MeasureSpec.makeMeasureSpec(0, 0));
        return view.getMeasuredHeight();
    }

    @Override
    public final int minIntrinsicWidth(IntrinsicScope scope, List list, int height) {
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, 0);
        EmbeddedViewGroup view = this.view;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        view.measure(unspecified, ViewSpecs.childMeasureSpec(view, 0, height, layoutParams.height));
        return view.getMeasuredWidth();
    }
}
