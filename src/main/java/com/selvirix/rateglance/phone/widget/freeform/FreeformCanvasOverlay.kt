package com.selvirix.rateglance.phone.widget.freeform

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt

/*
 * The canvas overlay's helpers (the bodies its lambdas run; the overlay itself is in
 * FreeformCanvasBoard.kt). Written from the calls of FreeformCanvasOverlayCallback,
 * FreeformElementPlacer and the merged lambda groups.
 */

const val FREEFORM_CANVAS_TEST_TAG = "freeform-canvas"

internal fun setTestTag(tag: String, semantics: SemanticsPropertyReceiver): Any {
    semantics.testTag = tag
    return Unit
}

/** The board takes every tap that hits no element, so the preview under it never reacts. */
internal suspend fun consumeBoardTouches(scope: PointerInputScope) {
    scope.detectTapGestures { }
}

/**
 * Where an element's frame sits on the board: its rectangle's corner at [boardScale], plus the
 * drag in progress held in [state].
 */
internal fun elementOffset(
    boardScale: Float,
    element: FreeformResolvedElement,
    state: MutableState<Offset>,
    density: Density,
): Any = with(density) {
    IntOffset(
        (element.rect.left * boardScale).dp.roundToPx() + state.value.x.roundToInt(),
        (element.rect.top * boardScale).dp.roundToPx() + state.value.y.roundToInt(),
    )
}
