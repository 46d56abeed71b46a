/*
 * Starts one of six suspend bodies as a coroutine, chosen by the integer kind fixed at
 * construction, and invokes it as a two-argument function of a receiver and a continuation. Each
 * constructor only stores its arguments into owner, first, second and time. The bodies read them
 * back by casting. invoke wraps execute in a suspend lambda and starts it on the caller's
 * continuation, and execute dispatches on kind. Most bodies use time as their timestamp or offset
 * value.
 */
package unnamed

import android.view.ViewGroup
import android.view.ViewParent
import java.io.Serializable
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.delay
import kotlinx.coroutines.yield

/**
 * Coroutine body shared by several call sites; [kind] selects which body runs.
 * Invoked with the receiver of the launched block and the caller's continuation.
 */
class SuspendTask private constructor(
    private val kind: Int,
    private val owner: Any?,
    private val first: Any?,
    private val second: Any?,
    private val time: Long,
) : (Any?, Continuation<Any?>) -> Any? {

    /**
     * Kind 2 puts the animator and spec in first and second and delta in time, and leaves owner
     * null.
     */
    constructor(animator: PlacementAnimator, spec: AnimSpec, delta: Long, completion: Continuation<Any?>?) :
        this(2, null, animator, spec, delta)

    /**
     * The caller supplies the kind. owner stays null, so this constructor only suits kinds whose
     * body does not read owner.
     */
    constructor(first: Any?, time: Long, second: Any?, completion: Continuation<Any?>?, kind: Int) :
        this(kind, null, first, second, time)

    /**
     * This is the only constructor that fills owner, which execute reads for kinds 1 and 3. A null
     * owner there would fail the non-null cast.
     */
    constructor(owner: Any?, first: Serializable?, second: Any?, time: Long, completion: Continuation<Any?>?, kind: Int) :
        this(kind, owner, first, second, time)

    /**
     * The receiver is captured for kind 4, the only body that uses it.
     */
    override fun invoke(receiver: Any?, completion: Continuation<Any?>): Any? {
        val body: suspend () -> Any? = { execute(receiver) }
        // The body runs on the current thread until it first suspends, without a dispatcher. The
        // call returns either the finished result or the suspension marker, and in the second case
        // completion is resumed later.
        return body.startCoroutineUninterceptedOrReturn(completion)
    }

    /**
     * Any kind outside 0 to 4 falls through to replacePress. A field whose type does not match its
     * kind throws at the cast.
     */
    private suspend fun execute(receiver: Any?): Any? = when (kind) {
        0 -> pressAfterDelay(first as PressableNode, second as InteractionEmitter)
        1 -> syncFrameTime(owner as NanoTimestamp, first as NanoTimestamp, second as FrameClockState)
        2 -> animatePlacement(first as PlacementAnimator, second as AnimSpec)
        3 -> BatchProcessor.process(owner as BatchProcessor, first as BatchRequest, second as List<*>, time)
        4 -> animateFling(receiver as MotionScope, first as FlingController, second as ProgressHolder)
        else -> replacePress(first as PressStateHolder, second as InteractionEmitter?)
    }

    /**
     * Emits a press at [time]; the press is delayed first when an ancestor node matches the
     * traversal key or a parent view delays child pressed state.
     */
    private suspend fun pressAfterDelay(node: PressableNode, source: InteractionEmitter) {
        // found is handed to the visitor and read after the search ends; a true value forces the
        // delay.
        val found = FlagHolder(0)
        val key = TraversalKeys.containerKey
        val visitor = TraversalVisitor(found, 0)
        val self = node.selfNode
        // Checks.fail is called, and if it returns, the body ends without emitting any press.
        if (!self.isAttached) {
            Checks.fail("visitAncestors called on an unattached node")
            return
        }
        // The search begins at the parent, so the node itself is never offered to the visitor.
        var current: TreeNode? = self.parent
        var layoutNode: LayoutTreeNode? = NodeUtils.requireLayoutNode(node)
        // 0x40000 is the kind bit of traversable nodes
        search@ while (layoutNode != null) {
            // A layout node whose head lacks the bit in its aggregate kinds cannot hold a match,
            // so its chain is skipped and the walk moves to the parent layout node.
            if ((layoutNode.nodes.head as TreeNode).aggregateKinds and 0x40000 != 0) {
                while (current != null) {
                    if (current.kindSet and 0x40000 != 0) {
                        // The stack is created lazily, with 16 slots. It holds the matching
                        // delegates that are still pending when a delegating node has more than
                        // one.
                        var stack: GrowableArray? = null
                        var candidate: TreeNode? = current
                        while (candidate != null) {
                            if (candidate is TraversableTreeNode) {
                                // Only nodes whose traverseKey is the same instance as key are
                                // offered. A false return from the visitor ends the whole search
                                // through the labelled break.
                                if (key === candidate.traverseKey() && !(visitor.invoke(candidate) as Boolean)) {
                                    break@search
                                }
                            } else if (candidate.kindSet and 0x40000 != 0 && candidate is DelegatingTreeNode) {
                                var delegate = candidate.delegate
                                var count = 0
                                while (delegate != null) {
                                    if (delegate.kindSet and 0x40000 != 0) {
                                        // Suppose delegates A and C match and B does not. A is
                                        // held as the candidate. When C is found, A and then C are
                                        // pushed and the candidate is cleared. The count becomes
                                        // 2, so C is popped first.
                                        if (++count == 1) {
                                            candidate = delegate
                                        } else {
                                            if (stack == null) {
                                                stack = GrowableArray(arrayOfNulls<TreeNode>(16))
                                            }
                                            if (candidate != null) {
                                                stack.add(candidate)
                                                candidate = null
                                            }
                                            stack.add(delegate)
                                        }
                                    }
                                    delegate = delegate.child
                                }
                                // With exactly one matching delegate, that delegate is visited
                                // next without touching the stack.
                                if (count == 1) {
                                    continue
                                }
                            }
                            // A null from popOrNull ends the scan of this chain, and the walk
                            // moves on to current's parent.
                            candidate = NodeUtils.popOrNull(stack)
                        }
                    }
                    current = current.parent
                }
            }
            // The walk restarts at the tail of the parent layout node's chain. A null layout node
            // ends the search.
            layoutNode = layoutNode.parentLayoutNode()
            current = layoutNode?.nodes?.tail as TailNode?
        }
        val delayPress = if (!found.value) {
            var parent: ViewParent? = NodeViews.requireView(node).parent
            var defers = false
            // Only ViewGroup parents are asked. The first one that delays child pressed state
            // stops the walk, and a parent that is not a ViewGroup ends it.
            while (parent is ViewGroup) {
                if (parent.shouldDelayChildPressedState()) {
                    defers = true
                    break
                }
                parent = parent.parent
            }
            defers
        } else {
            true
        }
        if (delayPress) {
            // If the delay is cancelled, no press is emitted and currentPress keeps its old value.
            delay(PressTiming.tapDelayMillis)
        }
        val press = PressEvent(time)
        source.emit(press)
        // currentPress is set only after emit returns.
        node.currentPress = press
    }

    /** Waits until [end] is reached, or yields once, and then publishes the frame time. */
    private suspend fun syncFrameTime(start: NanoTimestamp, end: NanoTimestamp, clock: FrameClockState) {
        val startNanos = start.nanos
        val endNanos = end.nanos
        if (startNanos < endNanos) {
            // The wait is truncated to whole milliseconds: 2,500,000 ns becomes a 2 ms delay.
            delay((endNanos - startNanos) / 1000000L)
            // The published value is the clock reading after the delay, not end.
            val nanoTime = System.nanoTime()
            clock.timeSource.update(nanoTime)
            synchronized(clock.lock) {
                clock.lastFrameNanos = nanoTime
            }
        } else {
            yield()
            // When end is not after start, the body yields once and then publishes the stored time
            // unchanged.
            clock.timeSource.update(time)
            synchronized(clock.lock) {
                clock.lastFrameNanos = time
            }
        }
    }

    private suspend fun animatePlacement(animator: PlacementAnimator, spec: AnimSpec) {
        val animation = animator.offsetAnimation
        try {
            val running = animation.runningState.value
            var activeSpec = spec
            // An interrupted animation keeps a spring spec and replaces any other spec with the
            // interruption spec.
            if (running) {
                activeSpec = if (activeSpec is SpringAnimSpec) activeSpec else PlacementSpecs.interruptionSpec
            }
            // An idle animation first snaps to the offset packed in time and reports the change.
            if (!animation.runningState.value) {
                animation.snapTo(PackedOffset(time))
                animator.onChanged.invoke()
            }
            val target = PackedOffset.combine(animation.currentValue().packed, time)
            animator.offsetAnimation.animateTo(PackedOffset(target), activeSpec, block = PlacementUpdate(animator, target))
            // The flags are cleared only when animateTo returns normally.
            animator.setAnimating(false)
            animator.isAnimationPending = false
        } catch (ignored: CancellationException) {
            // a cancelled animation leaves the flags as they are
        }
    }

    private suspend fun animateFling(scope: MotionScope, controller: FlingController, progress: ProgressHolder) {
        // The fling animates a float from 0 to the distance the controller gives for time, with
        // each step handled by AnimationStep.
        val target = controller.distanceFor(time)
        val step = AnimationStep(progress, controller, scope, 7)
        FloatAnimations.animate(0.0f, target, block = step)
    }

    /** Releases the stored press, if any, and replaces it with a new press at [time]. */
    private suspend fun replacePress(pressState: PressStateHolder, source: InteractionEmitter?) {
        val previous = pressState.value as PressEvent?
        if (previous != null) {
            // The release is emitted before the state is cleared. With a null source, the state
            // still changes but nothing is emitted.
            val release = ReleaseEvent(previous)
            if (source != null) {
                source.emit(release)
            }
            pressState.value = null
        }
        val press = PressEvent(time)
        if (source != null) {
            source.emit(press)
        }
        pressState.value = press
    }
}
