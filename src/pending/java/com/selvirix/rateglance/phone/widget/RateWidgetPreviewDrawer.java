/*
 * Captures a rate renderer, its preview state and the long nowMs. On each two-argument invoke it
 * forwards them, with the cast composer and the unboxed change flags, to
 * RateWidgetPreviewRenderer.renderPreviewContent.
 */
package com.selvirix.rateglance.phone.widget;

import unnamed.l01;
import unnamed.q50;

/**
 * 汇率预览渲染回调：把渲染器、预览渲染状态与时间交给 RateWidgetPreviewRenderer 绘制。
 */
public final class RateWidgetPreviewDrawer implements l01 {
    public final RateWidgetPreviewRenderer renderer;
    public final RateWidgetPreviewRenderer.PreviewRenderState state;
    /**
     * Fixed at construction, so every invoke renders with the same value instead of a fresh clock
     * reading.
     */
    public final long nowMs;

    public RateWidgetPreviewDrawer(RateWidgetPreviewRenderer renderer,
            RateWidgetPreviewRenderer.PreviewRenderState state, long nowMs) {
        this.renderer = renderer;
        this.state = state;
        this.nowMs = nowMs;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        q50 composerValue = (q50) composer;
        // A null changed throws NullPointerException on unboxing, before the renderer is called.
        int changedValue = (Integer) changed;
        return RateWidgetPreviewRenderer.renderPreviewContent(renderer, state, nowMs, composerValue, changedValue);
    }
}
