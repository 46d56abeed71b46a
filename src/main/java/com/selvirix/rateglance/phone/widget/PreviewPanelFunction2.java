/*
 * Serves as two-argument Compose content (a Composer and a boxed int) for two preview panels. Kind
 * 0 recomposes the calculator widget preview host, and any other kind updates the rate-list one.
 * Both routines receive the same captured values unchanged: index, size, exact dp size, frame, two
 * flags, scale, modifier and two trailing ints. Size and frame are stored as Object and cast at
 * call time to the types of whichever panel kind selects.
 */
package com.selvirix.rateglance.phone.widget;

public final class PreviewPanelFunction2 implements kotlin.jvm.functions.Function2 {
  public final int kind;
  public final int index;
  /**
   * Typed as Object because it holds either a CalcWidgetPreviewSize or a
   * RateListWidgetPreviewSize. A mismatch with kind surfaces as ClassCastException in invoke.
   */
  public final Object size;
  public final WidgetExactSizeDp dp;
  public final Object frame;
  public final boolean flagOne;
  public final boolean flagTwo;
  public final float scale;
  public final androidx.compose.ui.Modifier geometry;
  public final int padStart;
  public final int padEnd;

  public PreviewPanelFunction2(final int index, final Object size, final WidgetExactSizeDp dp, final Object frame, final boolean flagOne, final boolean flagTwo, final float scale, final androidx.compose.ui.Modifier geometry, final int padStart, final int padEnd, final int kind) {
    this.kind = kind;
    this.index = index;
    this.size = size;
    this.dp = dp;
    this.frame = frame;
    this.flagOne = flagOne;
    this.flagTwo = flagTwo;
    this.scale = scale;
    this.geometry = geometry;
    this.padStart = padStart;
    this.padEnd = padEnd;
  }

  @Override
  public final Object invoke(final Object one, final Object two) {
    // Only kind 0 is matched, so every nonzero value, not just 1, needs RateList-typed size and
    // frame.
    switch (this.kind) {
      case 0:
      {
        return CalcWidgetPreviewPanelKt.recomposeCalcWidgetPreviewHost(this.index, ((com.selvirix.rateglance.phone.widget.CalcWidgetPreviewSize) this.size), this.dp, ((com.selvirix.rateglance.phone.widget.CalcWidgetPreviewFrame) this.frame), this.flagOne, this.flagTwo, this.scale, this.geometry, this.padStart, this.padEnd, (androidx.compose.runtime.Composer) one, ((java.lang.Integer) two).intValue());
      }
    }
    return RateListWidgetPreviewPanelKt.updateRateListWidgetPreviewHost(this.index, ((com.selvirix.rateglance.phone.widget.RateListWidgetPreviewSize) this.size), this.dp, ((com.selvirix.rateglance.phone.widget.RateListWidgetPreviewFrame) this.frame), this.flagOne, this.flagTwo, this.scale, this.geometry, this.padStart, this.padEnd, (androidx.compose.runtime.Composer) one, ((java.lang.Integer) two).intValue());
  }
}
