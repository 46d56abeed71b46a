package unnamed

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import kotlin.math.abs

/** The lowest and the highest of the chart's values. */
fun valueRange(points: List<Float>): Pair<Float, Float> = points.min() to points.max()

/**
 * One gesture on the chart ([ChartPointsCollector]): the press reports its x; once the finger has
 * moved [thresholdPx] sideways the drag is the chart's own and reports each new x, until release.
 */
suspend fun AwaitPointerEventScope.handleChartGesture(
    thresholdPx: Float,
    animated: Boolean,
    flagged: Boolean,
    onUpdate: (Float) -> Unit,
    points: List<Float>,
) {
    val down = awaitFirstDown(requireUnconsumed = false)
    onUpdate(down.position.x)
    var dragging = false
    while (true) {
        val change = awaitPointerEvent().changes.firstOrNull { it.id == down.id } ?: return
        if (!change.pressed) return
        if (!dragging && abs(change.position.x - down.position.x) > thresholdPx) dragging = true
        if (dragging) {
            change.consume()
            onUpdate(change.position.x)
        }
    }
}
