/*
 * Runs one of two suspend animations selected by kind: zero settles the holder's animation on a
 * computed target, and any other value animates a float state.
 */
package unnamed

class AnimationLambda(
    private val holder: Any,
    private val progress: Float,
    private val kind: Int
) {
    suspend fun invoke() {
        if (kind == 0) {
            val animation = (holder as ValueHolder).animation
            val currentValue = animation.currentState.value
            // The target comes from the animation's offset, the progress and the current state
            // value, passed in that order.
            val target = animation.computeTarget(animation.offset(), progress, currentValue)
            // Settle on the computed target if it is accepted, otherwise back on the current value.
            if (animation.confirmChange(target)) {
                androidx.compose.material3.internal.a.b(animation, target, progress)
            } else {
                androidx.compose.material3.internal.a.b(animation, currentValue, progress)
            }
        } else {
            // Any nonzero kind lands here, so holder must be a FloatHolder whose state is a
            // FloatAnimatable, otherwise a cast throws.
            val floatHolder = holder as FloatHolder
            (floatHolder.state as FloatAnimatable).animateTo(floatHolder.index, progress)
        }
    }
}
