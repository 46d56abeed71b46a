/*
 * Compares two preview inputs of one panel type using that panel's comparison routine, chosen by
 * kind: 0 calculator, 1 rate-list, 2 rate, anything else trend. It holds no state beyond kind.
 */
package com.selvirix.rateglance.phone.widget;

public final class PreviewInputComparator implements unnamed.ComposableFunction2 {
  public final int kind;

  public PreviewInputComparator(final int kind) {
    this.kind = kind;
  }

  @Override
  public final Object invoke(final Object lhs, final Object rhs) {
    // Both arguments are cast to the selected panel's input class, so mixing input types throws
    // ClassCastException. Kind 2 calls shouldPublishInputs, and what its result means is set in
    // that routine.
    switch (this.kind) {
      case 0:
      {
        return CalcWidgetPreviewPanelKt$CalcWidgetPreviewPanel$2$1.isSameFrameInput((com.selvirix.rateglance.phone.widget.CalcWidgetPreviewInput) lhs, (com.selvirix.rateglance.phone.widget.CalcWidgetPreviewInput) rhs);
      }
      case 1:
      {
        return RateListWidgetPreviewPanelKt$RateListWidgetPreviewPanel$2$1.isSameFrameInput((com.selvirix.rateglance.phone.widget.RateListWidgetPreviewInput) lhs, (com.selvirix.rateglance.phone.widget.RateListWidgetPreviewInput) rhs);
      }
      case 2:
      {
        return RateWidgetPreviewPanelKt$RateWidgetPreviewPanel$2$1.shouldPublishInputs((com.selvirix.rateglance.phone.widget.RateWidgetPreviewInput) lhs, (com.selvirix.rateglance.phone.widget.RateWidgetPreviewInput) rhs);
      }
    }
    return TrendWidgetPreviewPanelKt$TrendWidgetPreviewPanel$2$1.isFrameUnchanged((com.selvirix.rateglance.phone.widget.TrendWidgetPreviewInput) lhs, (com.selvirix.rateglance.phone.widget.TrendWidgetPreviewInput) rhs);
  }
}
