package com.selvirix.rateglance.phone.widget.freeform;

import unnamed.j01;
import unnamed.m01;
import unnamed.rw1;
import unnamed.wi2;

/**
 * 自由元素回调：携带画板缩放、已解析布局、元素、动作与状态，转交给覆盖层的元素处理函数。
 */
public final class FreeformElementPlacer implements j01 {
    /**
     * All five values are fixed at construction, and each call varies only the incoming argument.
     */
    public final float boardScale;
    public final FreeformResolvedLayout layout;
    public final FreeformResolvedElement element;
    public final m01 action;
    public final rw1 state;

    public FreeformElementPlacer(float boardScale, FreeformResolvedLayout layout, FreeformResolvedElement element,
            m01 action, rw1 state) {
        this.boardScale = boardScale;
        this.layout = layout;
        this.element = element;
        this.action = action;
        this.state = state;
    }

    @Override
    public final Object invoke(Object argument) {
        rw1 state = this.state;
        wi2 argumentValue = (wi2) argument;
        // A non-wi2 argument throws ClassCastException, while null passes the cast unchanged.
        return FreeformCanvasOverlayKt$FreeformCanvasOverlay$3$1$1.elementContent(boardScale, layout, element, action,
                state, argumentValue);
    }
}
