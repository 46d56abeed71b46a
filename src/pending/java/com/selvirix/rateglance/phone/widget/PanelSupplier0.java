/*
 * Reads preview input from a shared state holder for one of four panels, picked by kind. Kinds 0,
 * 2, 4 and 6 read the latest input of the calculator, rate-list, rate and trend panels. Kinds 1
 * and 3 read the current input of the calculator and rate-list panels, and kind 5 reads the rate
 * panel's latest-input state. Any other value reads the trend panel's current input.
 */
package com.selvirix.rateglance.phone.widget;

public final class PanelSupplier0 implements unnamed.Function0 {
  public final int kind;
  public final unnamed.MutableStateHolder state;

  public PanelSupplier0(final unnamed.MutableStateHolder state, final int kind) {
    this.kind = kind;
    this.state = state;
  }

  @Override
  public final Object invoke() {
    // Values outside 0 to 6, including negative ones, do not fail; they take the trend
    // current-input path.
    switch (this.kind) {
      case 0:
      {
        return CalcWidgetPreviewPanelKt$CalcWidgetPreviewPanel$2$1.readLatestInput(this.state);
      }
      case 1:
      {
        return CalcWidgetPreviewPanelKt$CalcWidgetPreviewPanel$2$1.readCurrentInput(this.state);
      }
      case 2:
      {
        return RateListWidgetPreviewPanelKt$RateListWidgetPreviewPanel$2$1.readLatestInput(this.state);
      }
      case 3:
      {
        return RateListWidgetPreviewPanelKt$RateListWidgetPreviewPanel$2$1.readCurrentInput(this.state);
      }
      case 4:
      {
        return RateWidgetPreviewPanelKt$RateWidgetPreviewPanel$2$1.getLatestInput(this.state);
      }
      case 5:
      {
        return RateWidgetPreviewPanelKt$RateWidgetPreviewPanel$2$1.getLatestInputState(this.state);
      }
      case 6:
      {
        return TrendWidgetPreviewPanelKt$TrendWidgetPreviewPanel$2$1.readLatestInput(this.state);
      }
    }
    return TrendWidgetPreviewPanelKt$TrendWidgetPreviewPanel$2$1.readCurrentInput(this.state);
  }
}
