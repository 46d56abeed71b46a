package com.selvirix.rateglance.phone.widget.freeform;

import unnamed.l01;
import unnamed.m22;
import unnamed.wi2;

/**
 * 自由画布覆盖层回调：把两个参数转交给覆盖层的处理函数。
 */
public final class FreeformCanvasOverlayCallback implements l01 {
    @Override
    public final Object invoke(Object first, Object second) {
        // This class holds no state. The unchecked casts throw ClassCastException when the
        // arguments arrive in another order or type.
        return FreeformCanvasOverlayKt$FreeformCanvasOverlay$3$1$1.overlayContent((wi2) first, (m22) second);
    }
}
