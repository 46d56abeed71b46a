package com.selvirix.rateglance.phone.widget.freeform;

import unnamed.l01;
import unnamed.q50;

/**
 * 微调拨盘的 spoke 内容回调：把 spoke 交给 FreeformNudgeDialKt 绘制。
 */
public final class FreeformNudgeDialFunction implements l01 {
    public final DialSpoke spoke;

    public FreeformNudgeDialFunction(DialSpoke spoke) {
        this.spoke = spoke;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        q50 composerValue = (q50) composer;
        int changedValue = (Integer) changed;
        // spoke is fixed per instance, and only composer and changed vary between calls. A null
        // changed fails on unboxing.
        return FreeformNudgeDialKt.spokeContent(spoke, composerValue, changedValue);
    }
}
