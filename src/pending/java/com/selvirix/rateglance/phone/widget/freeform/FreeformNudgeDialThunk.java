package com.selvirix.rateglance.phone.widget.freeform;

import unnamed.h01;
import unnamed.l01;

/**
 * 微调拨盘的无参回调：把回调与 spoke 交给 FreeformNudgeDialKt 处理。
 */
public final class FreeformNudgeDialThunk implements h01 {
    public final l01 callback;
    public final DialSpoke spoke;

    public FreeformNudgeDialThunk(l01 callback, DialSpoke spoke) {
        this.callback = callback;
        this.spoke = spoke;
    }

    @Override
    public final Object invoke() {
        // Nothing runs at construction. callback and spoke are handed over only when this thunk is
        // invoked.
        return FreeformNudgeDialKt.invokeSpokeCallback(callback, spoke);
    }
}
