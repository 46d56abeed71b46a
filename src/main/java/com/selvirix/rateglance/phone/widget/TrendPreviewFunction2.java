/*
 * Acts as two-argument Compose content (a Composer plus a boxed int) for the single-rate and trend
 * widget preview panels. Kind 0 calls the rate widget host, and any other kind calls the trend
 * widget host. Both receive the same captured index, geometry, frame, two flags, two scales,
 * modifier, Function4 and two trailing ints. Geometry and frame stay Object-typed until invoke
 * casts them to the selected panel's classes.
 */
package com.selvirix.rateglance.phone.widget;

public final class TrendPreviewFunction2 implements kotlin.jvm.functions.Function2 {
  public final int kind;
  public final int index;
  public final Object geometry;
  public final Object frame;
  public final boolean flagOne;
  public final boolean flagTwo;
  public final float scaleX;
  public final float scaleY;
  /**
   * Holds a Compose Modifier, passed after the two scales to both host routines.
   */
  public final androidx.compose.ui.Modifier provider;
  /**
   * Forwarded unchanged to both host routines, which decide how it is called.
   */
  public final kotlin.jvm.functions.Function4 spec;
  public final int padStart;
  public final int padEnd;

  public TrendPreviewFunction2(final int index, final Object geometry, final Object frame, final boolean flagOne, final boolean flagTwo, final float scaleX, final float scaleY, final androidx.compose.ui.Modifier provider, final kotlin.jvm.functions.Function4 spec, final int padStart, final int padEnd, final int kind) {
    this.kind = kind;
    this.index = index;
    this.geometry = geometry;
    this.frame = frame;
    this.flagOne = flagOne;
    this.flagTwo = flagTwo;
    this.scaleX = scaleX;
    this.scaleY = scaleY;
    this.provider = provider;
    this.spec = spec;
    this.padStart = padStart;
    this.padEnd = padEnd;
  }

  @Override
  public final Object invoke(final Object one, final Object two) {
    // Only kind 0 is matched, so any nonzero kind selects the trend path and needs Trend-typed
    // geometry and frame.
    switch (this.kind) {
      case 0:
      {
        return RateWidgetPreviewPanelKt.invokeRateWidgetPreviewHost(this.index, ((com.selvirix.rateglance.phone.widget.RateWidgetPreviewGeometry) this.geometry), ((com.selvirix.rateglance.phone.widget.RateWidgetPreviewFrame) this.frame), this.flagOne, this.flagTwo, this.scaleX, this.scaleY, this.provider, this.spec, this.padStart, this.padEnd, (androidx.compose.runtime.Composer) one, ((java.lang.Integer) two).intValue());
      }
    }
    return TrendWidgetPreviewPanelKt.composeTrendWidgetPreviewHost(this.index, ((com.selvirix.rateglance.phone.widget.TrendWidgetPreviewGeometry) this.geometry), ((com.selvirix.rateglance.phone.widget.TrendWidgetPreviewFrame) this.frame), this.flagOne, this.flagTwo, this.scaleX, this.scaleY, this.provider, this.spec, this.padStart, this.padEnd, (androidx.compose.runtime.Composer) one, ((java.lang.Integer) two).intValue());
  }
}
