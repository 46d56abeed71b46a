/*
 * Scrolls a ScrollableState continuously at a requested speed and direction until it is stopped or
 * reaches the edge. tryEnqueue drops the newest request into a conflated channel and starts a loop
 * coroutine if none is active. The loop re-reads the channel before every step, so a newer request
 * takes over mid-scroll, and cancelAnimation posts STOP and then waits for the loop to end.
 */
package unnamed

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.gestures.animateScrollBy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class ScrollSpeedAnimator(
    driver: SpeedDriver,
    private val scope: CoroutineScope,
    private val speedProvider: () -> Float,
) {
    private val driver: ScrollableState = driver
    /**
     * CONFLATED keeps only the latest SpeedState, so trySend never fails for lack of room and an
     * unread request is overwritten by the next one.
     */
    private val channel = Channel<SpeedState>(Channel.CONFLATED)
    private var collectJob: Job? = null

    fun tryEnqueue(
        kind: SpeedKind,
        speed: Float,
        distance: () -> Float,
        onStep: suspend () -> Unit,
    ): Boolean {
        val allowed = when (kind) {
            SpeedKind.DECREASE -> driver.canScrollBackward
            SpeedKind.INCREASE -> driver.canScrollForward
        }
        if (!allowed) {
            return false
        }
        // A null or finished job means no loop is running; the loop returns on STOP, on finding no
        // request, or at an edge, so it has to be relaunched here.
        if (collectJob?.isActive != true) {
            collectJob = scope.launch { runAnimationLoop() }
        }
        channel.trySend(SpeedState(kind, speed, distance, onStep))
        return true
    }

    suspend fun cancelAnimation() {
        channel.send(SpeedState.STOP)
        collectJob?.cancelAndJoin()
        collectJob = null
    }

    private suspend fun runAnimationLoop() {
        var state: SpeedState? = null
        while (true) {
            // Pick up the newest request, if any, otherwise keep the current one
            val next = channel.tryReceive().getOrNull()
            if (next != null) {
                state = next
            }
            if (state == null || state == SpeedState.STOP) {
                return
            }
            val kind = state.kind
            val distance = state.distance
            val pixelsPerMs = speedProvider() * state.speed / 1000.0F
            state.onStep()

            val allowed = when (kind) {
                SpeedKind.DECREASE -> driver.canScrollBackward
                SpeedKind.INCREASE -> driver.canScrollForward
            }
            if (!allowed) {
                return
            }
            val remaining = distance()
            if (remaining <= 0.0F) {
                // When there is nothing to scroll yet, the loop polls again after 100 ms instead
                // of ending.
                delay(100L)
            } else {
                val millisNeeded = remaining / pixelsPerMs
                // Each step is clipped to 1..100 ms, and delta works out to duration times
                // pixelsPerMs. For example, a provider value of 2000 and a speed of 0.5 give 1 px
                // per ms, so 250 px remaining gives a 100 ms, 100 px step.
                val duration = millisNeeded.toLong().coerceIn(1L, 100L)
                var delta = duration / millisNeeded * remaining
                when (kind) {
                    SpeedKind.DECREASE -> delta = -delta
                    SpeedKind.INCREASE -> Unit
                }
                driver.animateScrollBy(delta, tween(durationMillis = duration.toInt(), easing = LinearEasing))
            }
        }
    }
}
