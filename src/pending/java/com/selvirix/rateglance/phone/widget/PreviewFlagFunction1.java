/*
 * Turns a Boolean callback into a call that sets one panel's rendering flag in the captured
 * MutableState. Kind 0 targets the calculator preview, 1 the rate-list, 2 the rate, and any other
 * kind the trend preview.
 */
package com.selvirix.rateglance.phone.widget;

public final class PreviewFlagFunction1 implements unnamed.ComposeFunction {
  public final int kind;
  public final unnamed.MutableState frame;

  public PreviewFlagFunction1(final unnamed.MutableState frame, final int kind) {
    this.kind = kind;
    this.frame = frame;
  }

  @Override
  public final Object invoke(final Object arg) {
    // Unboxed before the switch, so a null argument throws NullPointerException whatever the kind.
    final boolean value = ((java.lang.Boolean) arg).booleanValue();
    switch (this.kind) {
      case 0:
      {
        return CalcWidgetPreviewPanelKt$CalcWidgetPreviewPanel$2$1.setRenderingState(this.frame, value);
      }
      case 1:
      {
        return RateListWidgetPreviewPanelKt$RateListWidgetPreviewPanel$2$1.setRenderingFlag(this.frame, value);
      }
      case 2:
      {
        return RateWidgetPreviewPanelKt$RateWidgetPreviewPanel$2$1.setRenderingState(this.frame, value);
      }
    }
    return TrendWidgetPreviewPanelKt$TrendWidgetPreviewPanel$2$1.setRenderingState(this.frame, value);
  }
}
