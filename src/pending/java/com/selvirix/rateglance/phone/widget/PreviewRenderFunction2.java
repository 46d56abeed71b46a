/*
 * Stores a finished preview render for one of four panels. invoke receives the input that was
 * rendered and the rendered result, and passes both with the captured frame state to that panel's
 * store routine. Kind 0 selects the calculator, 1 the rate-list, 2 the rate, and any other value
 * the trend panel.
 */
package com.selvirix.rateglance.phone.widget;

public final class PreviewRenderFunction2 implements unnamed.ComposableFunction2 {
  public final int kind;
  public final unnamed.MutableState frame;

  public PreviewRenderFunction2(final unnamed.MutableState frame, final int kind) {
    this.kind = kind;
    this.frame = frame;
  }

  @Override
  public final Object invoke(final Object one, final Object two) {
    // Each branch casts both arguments to its own panel's input and rendered types. An input
    // paired with another panel's result therefore fails with ClassCastException before anything
    // is stored.
    switch (this.kind) {
      case 0:
      {
        return CalcWidgetPreviewPanelKt$CalcWidgetPreviewPanel$2$1.storeRenderedFrame(this.frame, (com.selvirix.rateglance.phone.widget.CalcWidgetPreviewInput) one, (com.selvirix.rateglance.phone.widget.RenderedCalcWidgetPreview) two);
      }
      case 1:
      {
        return RateListWidgetPreviewPanelKt$RateListWidgetPreviewPanel$2$1.storeRenderedFrame(this.frame, (com.selvirix.rateglance.phone.widget.RateListWidgetPreviewInput) one, (com.selvirix.rateglance.phone.widget.RenderedRateListWidgetPreview) two);
      }
      case 2:
      {
        return RateWidgetPreviewPanelKt$RateWidgetPreviewPanel$2$1.storeRenderedFrame(this.frame, (com.selvirix.rateglance.phone.widget.RateWidgetPreviewInput) one, (com.selvirix.rateglance.phone.widget.RateWidgetPreviewRendered) two);
      }
    }
    return TrendWidgetPreviewPanelKt$TrendWidgetPreviewPanel$2$1.storeFrame(this.frame, (com.selvirix.rateglance.phone.widget.TrendWidgetPreviewInput) one, (com.selvirix.rateglance.phone.widget.TrendWidgetPreviewRendered) two);
  }
}
