/*
 * Routes a preview render failure to the error handler of one of four panels. invoke takes that
 * panel's input object and the Exception. It passes them, with one captured state holder and two
 * MutableStates, to the calculator handler for kind 0, the rate-list handler for 1, the rate
 * handler for 2, and the trend handler for any other kind.
 */
package com.selvirix.rateglance.phone.widget;

public final class PreviewErrorFunction2 implements unnamed.ComposableFunction2 {
  public final int kind;
  public final unnamed.MutableStateHolder first;
  public final unnamed.MutableState second;
  public final unnamed.MutableState third;

  public PreviewErrorFunction2(final unnamed.MutableStateHolder first, final unnamed.MutableState second, final unnamed.MutableState third, final int kind) {
    this.kind = kind;
    this.first = first;
    this.second = second;
    this.third = third;
  }

  @Override
  public final Object invoke(final Object one, final Object two) {
    // The first argument must match the selected panel's input class, and the second must be an
    // Exception. A Throwable that is not an Exception fails the cast.
    switch (this.kind) {
      case 0:
      {
        return CalcWidgetPreviewPanelKt$CalcWidgetPreviewPanel$2$1.handleRenderError(this.first, this.second, this.third, (com.selvirix.rateglance.phone.widget.CalcWidgetPreviewInput) one, (java.lang.Exception) two);
      }
      case 1:
      {
        return RateListWidgetPreviewPanelKt$RateListWidgetPreviewPanel$2$1.handleRenderFailure(this.first, this.second, this.third, (com.selvirix.rateglance.phone.widget.RateListWidgetPreviewInput) one, (java.lang.Exception) two);
      }
      case 2:
      {
        return RateWidgetPreviewPanelKt$RateWidgetPreviewPanel$2$1.handleRenderError(this.first, this.second, this.third, (com.selvirix.rateglance.phone.widget.RateWidgetPreviewInput) one, (java.lang.Exception) two);
      }
    }
    return TrendWidgetPreviewPanelKt$TrendWidgetPreviewPanel$2$1.onRenderError(this.first, this.second, this.third, (com.selvirix.rateglance.phone.widget.TrendWidgetPreviewInput) one, (java.lang.Exception) two);
  }
}
