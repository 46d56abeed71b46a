/*
 * Packs two MutableState holders and a kind into one Function0 shared by four preview panels.
 * Kinds 0 and 2 mark a render started for the calculator and rate panels. Kind 1 marks the
 * rate-list render finished. Any other kind calls the trend panel's onRenderStarted.
 */
package com.selvirix.rateglance.phone.widget;

public final class PairSupplier0 implements unnamed.Function0 {
  public final int kind;
  public final unnamed.MutableState first;
  public final unnamed.MutableState second;

  public PairSupplier0(final unnamed.MutableState first, final unnamed.MutableState second, final int kind) {
    this.kind = kind;
    this.first = first;
    this.second = second;
  }

  @Override
  public final Object invoke() {
    // Only kinds 0 to 2 are matched, so any other value, including a negative one, reaches the
    // trend branch.
    switch (this.kind) {
      case 0:
      {
        return CalcWidgetPreviewPanelKt$CalcWidgetPreviewPanel$2$1.markRenderStarted(this.first, this.second);
      }
      case 1:
      {
        return RateListWidgetPreviewPanelKt$RateListWidgetPreviewPanel$2$1.markRenderFinished(this.first, this.second);
      }
      case 2:
      {
        return RateWidgetPreviewPanelKt$RateWidgetPreviewPanel$2$1.markRenderStarted(this.first, this.second);
      }
    }
    return TrendWidgetPreviewPanelKt$TrendWidgetPreviewPanel$2$1.onRenderStarted(this.first, this.second);
  }
}
