/*
 * Wraps a renderer, its geometry and a render state in a two-argument function. Each invoke uses
 * kind to pick the primary or the secondary render entry on TrendWidgetPreviewRenderer. It passes
 * all three stored values, together with the cast composer and the unboxed change flags.
 */
package com.selvirix.rateglance.phone.widget;

import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

/**
 * 趋势预览渲染回调：按 kind 分派到 TrendWidgetPreviewRenderer 的两个绘制入口。
 */
public final class TrendWidgetPreviewDrawer implements Function2 {
    /**
     * Kind 0 selects renderPrimaryContent. Any other value selects renderSecondaryContent, so a
     * stray value such as 2 still renders the secondary content.
     */
    public final int kind;
    public final TrendWidgetPreviewRenderer renderer;
    public final TrendWidgetPreviewGeometry layout;
    public final TrendWidgetPreviewRenderer.PreviewRenderState state;

    public TrendWidgetPreviewDrawer(TrendWidgetPreviewRenderer renderer, TrendWidgetPreviewGeometry layout,
            TrendWidgetPreviewRenderer.PreviewRenderState state, int kind) {
        this.kind = kind;
        this.renderer = renderer;
        this.layout = layout;
        this.state = state;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int kind = this.kind;
        TrendWidgetPreviewRenderer.PreviewRenderState state = this.state;
        TrendWidgetPreviewGeometry layout = this.layout;
        TrendWidgetPreviewRenderer renderer = this.renderer;
        Composer composerValue = (Composer) composer;
        // Casting and unboxing happen before the switch, so a null or non-Integer changed fails
        // for either kind.
        int changedValue = (Integer) changed;
        switch (kind) {
            case 0:
                return TrendWidgetPreviewRenderer.renderPrimaryContent(renderer, layout, state, composerValue,
                        changedValue);
            default:
                return TrendWidgetPreviewRenderer.renderSecondaryContent(renderer, layout, state, composerValue,
                        changedValue);
        }
    }
}
