/*
 * Defers a spoke callback. The stored two-argument callback and spoke reach
 * FreeformNudgeDialKt.invokeSpokeCallback only when this no-argument function is invoked, and each
 * invoke repeats that call.
 */
package com.selvirix.rateglance.phone.widget.freeform;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * 微调拨盘的无参回调：把回调与 spoke 交给 FreeformNudgeDialKt 处理。
 */
public final class FreeformNudgeDialThunk implements Function0 {
    public final Function2 callback;
    public final DialSpoke spoke;

    public FreeformNudgeDialThunk(Function2 callback, DialSpoke spoke) {
        this.callback = callback;
        this.spoke = spoke;
    }

    @Override
    public final Object invoke() {
        return FreeformNudgeDialKt.invokeSpokeCallback(callback, spoke);
    }
}
