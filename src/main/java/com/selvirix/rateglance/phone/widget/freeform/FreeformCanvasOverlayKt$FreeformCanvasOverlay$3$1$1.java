package com.selvirix.rateglance.phone.widget.freeform;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.input.pointer.PointerInputScope;
import androidx.compose.ui.unit.Density;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;

/** The canvas overlay's lambda bodies, under the name its callbacks call them by. */
public final class FreeformCanvasOverlayKt$FreeformCanvasOverlay$3$1$1 {
    private FreeformCanvasOverlayKt$FreeformCanvasOverlay$3$1$1() {
    }

    /** The board's touch handler. */
    public static Object overlayContent(PointerInputScope scope, Continuation continuation) {
        return FreeformCanvasOverlayKt.consumeBoardTouches(scope, continuation);
    }

    /** An element frame's offset; [action] (the move callback) is the element's drag target. */
    public static Object elementContent(float boardScale, FreeformResolvedLayout layout, FreeformResolvedElement element,
            Function3 action, MutableState state, Density density) {
        return FreeformCanvasOverlayKt.elementOffset(boardScale, element, state, density);
    }
}
