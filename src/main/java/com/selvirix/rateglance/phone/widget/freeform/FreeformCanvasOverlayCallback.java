/*
 * Forwards a two-argument call to the overlay's overlayContent, casting the first argument to
 * PointerInputScope and the second to Continuation. It keeps no state, so one instance can serve
 * every call.
 */
package com.selvirix.rateglance.phone.widget.freeform;

import androidx.compose.ui.input.pointer.PointerInputScope;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * 自由画布覆盖层回调：把两个参数转交给覆盖层的处理函数。
 */
public final class FreeformCanvasOverlayCallback implements Function2 {
    @Override
    public final Object invoke(Object first, Object second) {
        return FreeformCanvasOverlayKt$FreeformCanvasOverlay$3$1$1.overlayContent((PointerInputScope) first, (Continuation) second);
    }
}
