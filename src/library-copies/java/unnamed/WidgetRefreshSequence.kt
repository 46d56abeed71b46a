/*
 * Animates the owned value back to zero with the default animation spec, suspending until it
 * finishes.
 */
package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

class WidgetRefreshSequence(private val owner: Animatable<Float, AnimationVector1D>) {
    suspend fun run() {
        owner.apply {
            animateTo(0f)
        }
    }
}
