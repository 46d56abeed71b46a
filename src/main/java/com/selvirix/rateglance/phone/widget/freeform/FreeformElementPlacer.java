/*
 * Captures a board scale, a resolved layout, one element, an action and a mutable state. Each
 * invoke forwards them, with the supplied Density, to the overlay's elementContent, whose return
 * value becomes the result.
 */
package com.selvirix.rateglance.phone.widget.freeform;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.unit.Density;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * 自由元素回调：携带画板缩放、已解析布局、元素、动作与状态，转交给覆盖层的元素处理函数。
 */
public final class FreeformElementPlacer implements Function1 {
    public final float boardScale;
    public final FreeformResolvedLayout layout;
    public final FreeformResolvedElement element;
    public final Function3 action;
    /**
     * Only the reference is stored, so elementContent reads whatever value the state holds when
     * invoke runs, not its value at construction.
     */
    public final MutableState state;

    public FreeformElementPlacer(float boardScale, FreeformResolvedLayout layout, FreeformResolvedElement element,
            Function3 action, MutableState state) {
        this.boardScale = boardScale;
        this.layout = layout;
        this.element = element;
        this.action = action;
        this.state = state;
    }

    @Override
    public final Object invoke(Object argument) {
        MutableState state = this.state;
        Density argumentValue = (Density) argument;
        // A non-Density argument throws ClassCastException, while null passes the cast unchanged.
        return FreeformCanvasOverlayKt$FreeformCanvasOverlay$3$1$1.elementContent(boardScale, layout, element, action,
                state, argumentValue);
    }
}
