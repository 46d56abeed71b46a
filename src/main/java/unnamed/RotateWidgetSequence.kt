/*
 * Drives a rotation animation that waits, swings to -45 degrees, then alternates between 45 and
 * -45 with linear 800 ms tweens.
 */
package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import kotlinx.coroutines.delay

class RotateWidgetSequence(private val owner: Animatable<Float, AnimationVector1D>) {
    // Swings between -45 and 45 degrees until the coroutine is cancelled.
    suspend fun run() {
        owner.apply {
            delay(700)
            animateTo(-45f, tween(800, easing = LinearEasing))
            delay(1_100)
            // One loop cycle lasts 800 + 700 + 800 + 1100 = 3400 ms; the pause after reaching -45
            // is 400 ms longer than after 45.
            while (true) {
                animateTo(45f, tween(800, easing = LinearEasing))
                delay(700)
                animateTo(-45f, tween(800, easing = LinearEasing))
                delay(1_100)
            }
        }
    }
}
