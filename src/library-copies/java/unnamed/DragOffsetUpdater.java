/*
 * Turns a drag position into an offset on a DragController: invoke builds a fresh instance per
 * call, stores the packed position, and runs invokeSuspend at once, which writes the result into
 * the controller's offsetState.
 */
package unnamed;

public final class DragOffsetUpdater extends BaseContinuation implements ComposableLambda3 {
    public long startOffset;
    public final DragController owner;

    public DragOffsetUpdater(DragController dragController, ResumableContinuation resumableContinuation) {
        super(3, resumableContinuation);
        this.owner = dragController;
    }

    @Override
    public final Object invoke(Object scope, Object offset, Object continuation) {
        GestureScope gestureScope = (GestureScope) scope;
        long j = ((PackedOffset) offset).packedValue;
        ResumableContinuation resumableContinuation = (ResumableContinuation) continuation;
        // A new instance per call keeps startOffset from being shared between calls.
        DragOffsetUpdater dragOffsetUpdater = new DragOffsetUpdater(this.owner, resumableContinuation);
        dragOffsetUpdater.startOffset = j;
        Unit unit = Unit.INSTANCE;
        dragOffsetUpdater.invokeSuspend(unit);
        return unit;
    }

    // Measures the drag position from the far edge when reversed, relative to the anchor.
    @Override
    public final Object invokeSuspend(Object result) {
        ResultChecks.throwOnFailure(result);
        long packedValue = this.startOffset;
        DragController owner = this.owner;
        boolean z = owner.reversed;
        // Example: size 300, x 40, anchor 10 gives 300 - 40 - 10 = 250 when reversed and 40 - 10 =
        // 30 otherwise.
        float m = (z ? owner.sizeProvider.floatValue() - PackedOffset.getX(packedValue) : PackedOffset.getX(packedValue)) - owner.anchorProvider.floatValue();
        owner.offsetState.update(m);
        return Unit.INSTANCE;
    }
}
