/*
 * Draws the freeform editor's board: a bordered box the size of the canvas at the board scale,
 * with one frame per drawn element. Each frame takes taps to select and drags to move it. While
 * the finger moves, the drag is summed in per-element state that the frame's offset reads, so the
 * frame follows the finger. Only at the drag's end is the total converted to canvas dp and then to
 * fractions of the element's position area for onMoveBy. A cancelled drag discards the total
 * without reporting anything.
 */
package com.selvirix.rateglance.phone.widget.freeform

import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * The canvas overlay: the widget's canvas at [boardScale] with a frame on every drawn element of
 * [layout]. A tap selects an element; a drag moves it, reported once at its end as fractions of
 * the element's position area through [onMoveBy] (after [onMoveStart] at its start).
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun FreeformCanvasOverlay(
    layout: FreeformResolvedLayout,
    boardScale: Float,
    selectedIds: List<String>,
    onSelect: (String) -> Unit,
    onMoveStart: () -> Unit,
    onMoveBy: (String, Float, Float) -> Unit,
    modifier: Modifier = Modifier,
) {
    val outline = MaterialTheme.colorScheme.outline
    val primary = MaterialTheme.colorScheme.primary
    // Frames are placed at rect coordinates times boardScale, so they fall inside this scaled
    // canvas box.
    Box(
        modifier
            .size((layout.canvasWidthDp * boardScale).dp, (layout.canvasHeightDp * boardScale).dp)
            .border(1.dp, outline)
            .semantics { setTestTag(FREEFORM_CANVAS_TEST_TAG, this) }
            .pointerInput(Unit) {
                // Keyed on Unit, the board's own pointer handler is not restarted when the overlay
                // recomposes.
                suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
                    FreeformCanvasOverlayCallback().invoke(this, continuation)
                }
            },
    ) {
        // Elements that are not drawn get no frame, so they can be neither selected nor dragged
        // here.
        layout.elements.filter { it.drawn }.forEach { element ->
            key(element.id) {
                // Inside key(element.id), this drag state stays with its element across
                // recomposition, even if the list reorders.
                val drag = remember { mutableStateOf(Offset.Zero) }
                // The placer gets the drag state so the frame's offset can include the move still
                // in progress.
                val placer = FreeformElementPlacer(boardScale, layout, element, onMoveBy, drag)
                Box(
                    Modifier
                        .offset(placer as Density.() -> IntOffset)
                        .size((element.rect.width * boardScale).dp, (element.rect.height * boardScale).dp)
                        .border(if (element.id in selectedIds) 2.dp else 1.dp, if (element.id in selectedIds) primary else outline)
                        .semantics { setTestTag("freeform-element-" + element.id, this) }
                        .pointerInput(element.id) { detectTapGestures { onSelect(element.id) } }
                        .pointerInput(element.id, layout) {
                            // Also keyed on layout, so a new layout restarts this detector and
                            // onDragEnd divides by the current area. Example: 60 px at density 2
                            // is 30 dp, at boardScale 1.5 is 20 dp, over an area 200 dp wide is
                            // 0.1.
                            detectDragGestures(
                                onDragStart = {
                                    onSelect(element.id)
                                    onMoveStart()
                                },
                                onDragEnd = {
                                    val area = FreeformLayoutEngine.positionArea(layout, element)
                                    val dxDp = drag.value.x.toDp().value / boardScale
                                    val dyDp = drag.value.y.toDp().value / boardScale
                                    drag.value = Offset.Zero
                                    onMoveBy(element.id, dxDp / area.width, dyDp / area.height)
                                },
                                onDragCancel = { drag.value = Offset.Zero },
                            ) { change, amount ->
                                change.consume()
                                // Steps are summed in pixels here; conversion waits for onDragEnd.
                                drag.value += amount
                            }
                        },
                )
            }
        }
    }
}
