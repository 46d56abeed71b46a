/*
 * A modifier node that computes bounds anchored to its own coordinator and runs a render block
 * with them. resolveAnchoredBounds returns null until the node is attached and has been placed.
 * After that it moves the rectangle from anchor by the offset of the given coordinates within this
 * node's coordinator. renderInto wraps that computation in an AnchoredBoundsFunction and runs an
 * AnchoredRenderBlock in a scope.
 */
package unnamed;

public final class LayoutAwareNode extends BaseLifecycleService implements ModelRenderer, PlacementListener, KeyedNode {
    public static final EmptyMarkerType POOL = new EmptyMarkerType(10);
    public ResponderDelegate delegate;
    public boolean hasAttached;

    public static final FloatRect resolveAnchoredBounds(LayoutAwareNode node, NodeCoordinator coordinates, Function0 anchor) {
        // Only onPlaced sets hasAttached, so bounds stay null before the first placement even when
        // the node is attached.
        if (!node.isAttached || !node.hasAttached) {
            return null;
        }
        NodeCoordinator ownCoordinator = ContinuationHelper.requireCoordinator(node);
        // Coordinates whose tail is detached are treated as absent, which gives null.
        if (!coordinates.getTail().isAttached) {
            coordinates = null;
        }
        if (coordinates == null) {
            return null;
        }
        FloatRect floatRect = (FloatRect) anchor.invoke();
        if (floatRect != null) {
            // The top-left corner of the given coordinates, measured inside this node's
            // coordinator, becomes the translation. For example, an anchor rect at (0,0) with an
            // offset of (5,8) moves to (5,8).
            FloatRect offset = ownCoordinator.localBoundsOf(coordinates, false);
            return floatRect.translate(AlertComposables.packFloats(offset.left, offset.top));
        }
        return null;
    }

    @Override
    public final Object renderInto(NodeCoordinator parentCoords, Function0 anchor, ContinuationImpl $completion) {
        AnchoredBoundsFunction alignmentLine = new AnchoredBoundsFunction(this, parentCoords, anchor, 1);
        Object result = ActionParametersSerializer.runInScope(new AnchoredRenderBlock(this, parentCoords, anchor, alignmentLine, null), $completion);
        // A suspended run hands COROUTINE_SUSPENDED back to the caller; any other result is
        // replaced with Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    @Override
    public final void onPlaced(RootCoordinator instance) {
        this.hasAttached = true;
    }

    @Override
    public final Object getNodeKey() {
        // Every instance reports the same shared key.
        return POOL;
    }

    @Override
    public final boolean shouldAutoInvalidate() {
        return false;
    }
}
