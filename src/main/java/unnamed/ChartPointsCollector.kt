/*
 * Installs a pointer-gesture loop on a chart that passes each gesture, with a 16 dp threshold in
 * pixels, to handleChartGesture; an empty point list installs nothing.
 */
package unnamed

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.ui.input.pointer.PointerInputScope

class ChartPointsCollector(
    private val points: List<Float>,
    private val animated: Boolean,
    private val flagged: Boolean,
    private val onUpdate: (Float) -> Unit
) {
    suspend fun collect(scope: PointerInputScope) {
        if (points.isNotEmpty()) {
            scope.apply {
                // 16 dp in pixels
                val thresholdPx = density * 16f
                valueRange(points).second.toDouble()
                // awaitEachGesture reruns the block after each gesture ends, so handling repeats
                // for the scope's lifetime.
                awaitEachGesture {
                    handleChartGesture(thresholdPx, animated, flagged, onUpdate, points)
                }
            }
        }
    }
}
