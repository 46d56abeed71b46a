/*
 * Answers measurement requests for a layout node by delegating to its owner's measure node. Every
 * call passes this delegate together with the lookahead delegate of the owner's wrapped
 * coordinator, and that lookahead is fetched fresh on each call. The intrinsic overrides forward
 * their size argument to the matching min or max intrinsic width or height. measureAt records the
 * constraints and applies the measure result to this delegate, and alignment lines are stored in
 * the inherited cache.
 */
package unnamed;

public final class IntrinsicMeasureDelegate extends LookaheadMeasurer {
    public final LayoutNodeOwner owner;

    public IntrinsicMeasureDelegate(LayoutNodeOwner owner) {
        super(owner);
        this.owner = owner;
    }

    /**
     * Goes by the code, not the name: it returns the measure node's min intrinsic width for size
     * i, and the other three size overrides likewise map to max width, min height and max height.
     */
    @Override
    public final int scaleToPixels(int i) {
        LayoutNodeOwner owner = this.owner;
        LayoutMeasureNode measurePolicy = owner.measureNode;
        WrappedCoordinator nodeCoordinator = owner.wrapped;
        LookaheadMeasurer lookaheadDelegate = nodeCoordinator.lookahead();
        return measurePolicy.minIntrinsicWidth(this, lookaheadDelegate, i);
    }

    @Override
    public final int scaleToDp(int i) {
        LayoutNodeOwner owner = this.owner;
        LayoutMeasureNode measurePolicy = owner.measureNode;
        WrappedCoordinator nodeCoordinator = owner.wrapped;
        LookaheadMeasurer lookaheadDelegate = nodeCoordinator.lookahead();
        return measurePolicy.maxIntrinsicWidth(this, lookaheadDelegate, i);
    }

    @Override
    public final PlacedLayout measureAt(long j) {
        // Stores j as this delegate's constraints before the measure call, then applies the result
        // to this and returns this delegate itself as the PlacedLayout.
        setMeasurementConstraints(j);
        new LayoutConstraints(j);
        LayoutNodeOwner owner = this.owner;
        LayoutMeasureNode measurePolicy = owner.measureNode;
        WrappedCoordinator nodeCoordinator = owner.wrapped;
        LookaheadMeasurer lookaheadDelegate = nodeCoordinator.lookahead();
        LookaheadMeasurer.applyMeasureResult(this, measurePolicy.measure(this, lookaheadDelegate, j));
        return this;
    }

    @Override
    public final int unscale(int i) {
        LayoutNodeOwner owner = this.owner;
        LayoutMeasureNode measurePolicy = owner.measureNode;
        WrappedCoordinator nodeCoordinator = owner.wrapped;
        LookaheadMeasurer lookaheadDelegate = nodeCoordinator.lookahead();
        return measurePolicy.minIntrinsicHeight(this, lookaheadDelegate, i);
    }

    @Override
    public final int unscaleSp(int i) {
        LayoutNodeOwner owner = this.owner;
        LayoutMeasureNode measurePolicy = owner.measureNode;
        WrappedCoordinator nodeCoordinator = owner.wrapped;
        LookaheadMeasurer lookaheadDelegate = nodeCoordinator.lookahead();
        return measurePolicy.maxIntrinsicHeight(this, lookaheadDelegate, i);
    }

    @Override
    public final int cacheAlignmentLine(AlignmentKey alignmentLine) {
        // Stores the computed position in alignmentLinesCache under the same key, replacing any
        // earlier value, and returns it.
        int u = AlertComposables.getAlignmentLine(this, alignmentLine);
        this.alignmentLinesCache.put(alignmentLine, Integer.valueOf(u));
        return u;
    }
}
