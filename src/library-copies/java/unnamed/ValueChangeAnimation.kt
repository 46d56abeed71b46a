/*
 * Drives a slider state toward newValue as a resumable coroutine body. It resets or reuses the
 * state and seeds the animatable and fraction from startFraction. It then runs the state's
 * animations and calls endAnimation when they finish, whether they finish at once or after a
 * resume.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope

class ValueChangeAnimation(
    val newValue: Any?,
    val oldValue: Any?,
    val sliderState: SliderState,
    val animatable: AnimatableFloat,
    val startFraction: Float,
    completion: Continuation<*>?
) : SuspendLambdaBase(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    var label: Int = 0
    var scope: Any? = null

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val animatable = this.animatable
        val startFraction = this.startFraction
        val action = ValueChangeAnimation(newValue, oldValue, sliderState, animatable, startFraction, completion)
        action.scope = value
        return action
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as ValueChangeAnimation).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val label = this.label
        val unit = Unit
        val t = sliderState
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            ResultUtils.throwOnFailure(result)
        } else {
            ResultUtils.throwOnFailure(result)
            val scope = this.scope as CoroutineScope
            // A changed value restarts from the initial position. An unchanged value clears the
            // running animation and stops early if the state already shows that value, which skips
            // endAnimation.
            if (newValue != oldValue) {
                SliderState.moveToInitial(t)
            } else {
                t.runningAnimation = null
                if (t.currentState.value == newValue) return unit
            }
            val n = newValue == oldValue
            val startFraction = this.startFraction
            // Target, play time and fraction are reset only for a real change, while
            // updateFraction below runs in both cases.
            if (!n) {
                animatable.updateTarget(newValue)
                animatable.setPlayTimeNanos(0L)
                t.targetState.value = newValue
                animatable.resetFraction(startFraction)
            }
            t.updateFraction(startFraction)
            // With animations pending, a ResetBlock is launched in the scope. With none, the frame
            // time is set to Long.MIN_VALUE.
            if (t.animations.count != 0) {
                ScopeLauncher.launch(scope, null, null, ResetBlock(18, null, t), 3)
            } else {
                t.lastFrameTimeNanos = Long.MIN_VALUE
            }
            this.label = 1
            val awaited = SliderState.runAnimations(t, this)
            if (awaited === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
        }
        // Reached both when runAnimations returns directly and on a resume with label 1.
        t.endAnimation()
        return unit
    }
}
