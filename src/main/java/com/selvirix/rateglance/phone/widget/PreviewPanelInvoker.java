/*
 * Turns a four-argument call into a preview-panel render. The constructor fixes a kind, a content
 * function and a frame. Each invoke casts its boxed arguments and passes them, with the stored
 * content and frame, to the rate or trend panel function that kind selects. The frame's runtime
 * type must match kind, because the chosen branch casts it to that panel's frame class.
 */
package com.selvirix.rateglance.phone.widget;

import androidx.compose.foundation.layout.BoxScope;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function5;
import androidx.compose.runtime.Composer;

/**
 * 预览面板内容回调：按 kind 把调用分派到汇率小组件或趋势小组件的预览面板。
 */
public final class PreviewPanelInvoker implements Function4 {
    /**
     * Kind 0 routes to the rate panel. Every other value, for example 1 or 7, routes to the trend
     * panel.
     */
    public final int kind;
    public final Function5 content;
    public final Object frame;

    public PreviewPanelInvoker(Function5 content, Object frame, int kind) {
        this.kind = kind;
        this.content = content;
        this.frame = frame;
    }

    @Override
    public final Object invoke(Object receiver, Object scale, Object composer, Object changed) {
        int kind = this.kind;
        Object frame = this.frame;
        switch (kind) {
            case 0:
                {
                    // If kind is 0 but the frame is not a RateWidgetPreviewFrame, this cast throws
                    // ClassCastException before any drawing starts.
                    RateWidgetPreviewFrame rateFrame = (RateWidgetPreviewFrame) frame;
                    BoxScope scopeValue = (BoxScope) receiver;
                    // Unboxing throws NullPointerException when scale or changed is null. It
                    // throws ClassCastException when they are not Float and Integer, and the trend
                    // branch has the same rule.
                    float scaleValue = (Float) scale;
                    Composer composerValue = (Composer) composer;
                    int changedValue = (Integer) changed;
                    return RateWidgetPreviewPanelKt.ratePreviewContent(content, rateFrame, scopeValue, scaleValue,
                            composerValue, changedValue);
                }
            default:
                {
                    TrendWidgetPreviewFrame trendFrame = (TrendWidgetPreviewFrame) frame;
                    BoxScope scopeValue = (BoxScope) receiver;
                    float scaleValue = (Float) scale;
                    Composer composerValue = (Composer) composer;
                    int changedValue = (Integer) changed;
                    return TrendWidgetPreviewPanelKt.trendPreviewContent(content, trendFrame, scopeValue, scaleValue,
                            composerValue, changedValue);
                }
        }
    }
}
