/*
 * Binds one dial spoke to a two-argument content function. Each invoke casts the composer, unboxes
 * the change flags and lets FreeformNudgeDialKt.spokeContent draw that spoke.
 */
package com.selvirix.rateglance.phone.widget.freeform;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

/**
 * 微调拨盘的 spoke 内容回调：把 spoke 交给 FreeformNudgeDialKt 绘制。
 */
public final class FreeformNudgeDialFunction implements Function2 {
    public final DialSpoke spoke;

    public FreeformNudgeDialFunction(DialSpoke spoke) {
        this.spoke = spoke;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composerValue = (Composer) composer;
        // A null or non-Integer changed fails here, before spokeContent is reached.
        int changedValue = (Integer) changed;
        return FreeformNudgeDialKt.spokeContent(spoke, composerValue, changedValue);
    }
}
