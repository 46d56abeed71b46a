/*
 * Scrolls a list to a given index inside a ScrollScope as a resumable coroutine body. It notifies
 * onSelect, snaps close to the target when the target is far outside the visible range, and then
 * animates by the item offset plus offset using animationSpec. create copies the constructor
 * values and stores the scope, which invokeSuspend reads later.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class ScrollToIndex(
    val onSelect: SelectCallback,
    val index: Int,
    val layout: LayoutInfo,
    val offset: Float,
    val animationSpec: AnimationSpec<Float>,
    completion: Continuation<*>?
) : SuspendLambdaBase(2, completion), Function2<ScrollScope, Continuation<Unit>, Any?> {
    var label: Int = 0
    /**
     * The ScrollScope passed to create; it must be set before invokeSuspend runs, or the cast
     * there fails.
     */
    var scope: Any? = null

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val offset = this.offset
        val animationSpec = this.animationSpec
        val action = ScrollToIndex(onSelect, index, layout, offset, animationSpec, completion)
        action.scope = value
        return action
    }

    override fun invoke(p1: ScrollScope, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as ScrollToIndex).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val label = this.label
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            ResultUtils.throwOnFailure(result)
        } else {
            ResultUtils.throwOnFailure(result)
            val scope = this.scope as ScrollScope
            val index = this.index
            onSelect.invoke(scope, index)
            val layout = this.layout
            // forward is 1 only when index lies past the first visible item. An index equal to the
            // first visible one counts as backward and never triggers a jump.
            val forward = if (index > layout.firstVisibleIndex()) 1 else 0
            val visibleCount = layout.lastVisibleIndex() - layout.firstVisibleIndex() + 1
            // Far jumps snap to a nearby index first so the animated part stays short.
            if (((forward != 0 && index > layout.lastVisibleIndex()) || (forward == 0 && index < layout.firstVisibleIndex())) && Math.abs(index - layout.firstVisibleIndex()) >= 3) {
                val target: Int
                if (forward != 0) {
                    // Example: with items 10 to 14 visible (count 5), index 40 snaps to 35. The
                    // result is never before the first visible item.
                    var candidate = index - visibleCount
                    val first = layout.firstVisibleIndex()
                    if (candidate < first) candidate = first
                    target = candidate
                } else {
                    // Example: with items 10 to 14 visible, index 2 gives 7, the smaller of index
                    // plus count and the first visible index.
                    val ahead = visibleCount + index
                    var candidate = layout.firstVisibleIndex()
                    if (ahead <= candidate) candidate = ahead
                    target = candidate
                }
                layout.snapToIndex(target)
            }
            // This is read after any snap, so the distance is measured from wherever snapToIndex
            // left the layout.
            val distance = layout.itemOffset(index) + offset
            val animatedValue = FloatValue()
            val step = ScrollStep(animatedValue, scope, 0)
            this.label = 1
            // The animation runs from 0 to distance and feeds each value through ScrollStep into
            // the scope. Setting label to 1 first makes a later resume end with Unit.
            val animation = AnimateHelper.animate(0.0f, distance, animationSpec, step, this, 4)
            if (animation === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
        }
        return Unit
    }
}
