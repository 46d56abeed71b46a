/*
 * Runs one of four scroll actions against a ScrollableNode's scrollLogic as a resumable coroutine
 * body: a fling from a packed velocity, two scrollBy calls at user-input priority that differ only
 * in a ScrollEffect argument, and a call that hands a velocity to a helper. create and invoke
 * build a fresh instance that carries the same state, amount and mode, and invokeSuspend runs it.
 * Every mode follows the same label protocol. With label 0 it does the work and sets label to 1
 * before the suspending call. A later resume with label 1 only rethrows a failed result and
 * returns, and any other label throws.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope

// One class serves four suspend blocks; mode picks the body (modes 0-2 run in a scope, mode 3 gets a velocity).
class FlingSettleAction : SuspendLambdaBase, Function2<Any?, Continuation<Unit>, Any?> {
    /**
     * Resume point: 0 before the first run, 1 once the suspending call has been made.
     */
    var label: Int = 0
    val mode: Int
    val state: ScrollableNode
    /**
     * Packed value used as the fling velocity in mode 0, as the ScrollEffect amount in modes 1 and
     * 2, and as the velocity passed on in mode 3. It is mutable so that mode 3 can set it after
     * construction.
     */
    var amount: Long = 0L

    constructor(state: ScrollableNode, amount: Long, completion: Continuation<*>?, mode: Int) : super(2, completion) {
        this.mode = mode
        this.state = state
        this.amount = amount
    }

    /**
     * Mode 3 leaves amount at 0, so callers set it from a VelocityValue right after building the
     * instance.
     */
    constructor(state: ScrollableNode, completion: Continuation<*>?) : super(2, completion) {
        this.mode = 3
        this.state = state
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        when (mode) {
            0 -> {
                val amount = this.amount
                return FlingSettleAction(state, amount, completion, 0)
            }
            1 -> {
                val amount = this.amount
                return FlingSettleAction(state, amount, completion, 1)
            }
            2 -> {
                val amount = this.amount
                return FlingSettleAction(state, amount, completion, 2)
            }
            else -> {
                // The incoming value must be a VelocityValue here, so passing a CoroutineScope in
                // this mode would fail the cast.
                val action = FlingSettleAction(state, completion)
                action.amount = (value as VelocityValue).packedValue
                return action
            }
        }
    }

    override fun invoke(p1: Any?, p2: Continuation<Unit>): Any? {
        val mode = this.mode
        val unit = Unit
        when (mode) {
            0 -> return (create(p1 as CoroutineScope, p2) as FlingSettleAction).invokeSuspend(unit)
            1 -> return (create(p1 as CoroutineScope, p2) as FlingSettleAction).invokeSuspend(unit)
            2 -> return (create(p1 as CoroutineScope, p2) as FlingSettleAction).invokeSuspend(unit)
            else -> {
                // Mode 3 skips create and builds the instance itself, taking the packed velocity
                // from the first argument.
                val velocity = (p1 as VelocityValue).packedValue
                val action = FlingSettleAction(state, p2)
                action.amount = velocity
                return action.invokeSuspend(unit)
            }
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        val mode = this.mode
        val priority = MutatePriority.UserInput
        var outcome: Any? = Unit
        val state = this.state
        val suspended = COROUTINE_SUSPENDED
        when (mode) {
            0 -> {
                val label = this.label
                if (label != 0) {
                    if (label == 1) {
                        ResultUtils.throwOnFailure(result)
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                } else {
                    ResultUtils.throwOnFailure(result)
                    val scrollLogic = state.scrollLogic
                    val amount = this.amount
                    this.label = 1
                    // The same amount goes into the velocity in both branches; only the last
                    // argument to copy depends on the orientation.
                    val velocity = if (scrollLogic.orientation == Orientation.Horizontal) {
                        VelocityMath.copy(amount, 0.0f, 0.0f, 1)
                    } else {
                        VelocityMath.copy(amount, 0.0f, 0.0f, 2)
                    }
                    val block = FlingBlock(scrollLogic, null)
                    val flingNode = scrollLogic.flingNode
                    var flingResult: Any?
                    if (flingNode != null && (scrollLogic.scrollableState.canScrollForward() || scrollLogic.scrollableState.canScrollBackward())) {
                        flingResult = flingNode.performFling(velocity, block, this)
                        // Any result other than suspension is reported as Unit, so the caller sees
                        // either COROUTINE_SUSPENDED or Unit.
                        if (flingResult !== suspended) {
                            flingResult = outcome
                        }
                    } else {
                        val inner = FlingBlock(block.scrollLogic as ScrollLogic, this)
                        inner.amount = velocity
                        flingResult = inner.invokeSuspend(outcome)
                        if (flingResult !== suspended) {
                            flingResult = outcome
                        }
                    }
                    if (flingResult === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            1 -> {
                val label = this.label
                if (label != 0) {
                    if (label == 1) {
                        ResultUtils.throwOnFailure(result)
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                } else {
                    ResultUtils.throwOnFailure(result)
                    val scrollLogic = state.scrollLogic
                    // Modes 1 and 2 differ only in this last constructor argument: 7 here and 8 in
                    // mode 2.
                    val effect = ScrollEffect(this.amount, null, 7)
                    this.label = 1
                    // scrollBy runs under MutatePriority.UserInput. A suspended return is passed
                    // up, so the caller waits for the resume.
                    if (scrollLogic.scrollBy(priority, effect, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            2 -> {
                val label = this.label
                if (label != 0) {
                    if (label == 1) {
                        ResultUtils.throwOnFailure(result)
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                } else {
                    ResultUtils.throwOnFailure(result)
                    val scrollLogic = state.scrollLogic
                    val effect = ScrollEffect(this.amount, null, 8)
                    this.label = 1
                    if (scrollLogic.scrollBy(priority, effect, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            else -> {
                var value: Any? = result
                val label = this.label
                if (label != 0) {
                    if (label == 1) {
                        ResultUtils.throwOnFailure(value)
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                } else {
                    ResultUtils.throwOnFailure(value)
                    val amount = this.amount
                    val scrollLogic = state.scrollLogic
                    this.label = 1
                    // The helper's own result is returned as it is, unlike modes 0 to 2, which
                    // replace a finished result with Unit.
                    value = androidx.compose.foundation.gestures.a.a(scrollLogic, amount, this)
                    if (value === suspended) {
                        value = suspended
                    }
                }
                return value
            }
        }
    }
}
