/*
 * Serves as three-argument Compose content for a BoxWithConstraints host. invoke receives the box
 * scope, the Composer and a boxed int, and forwards them together with the captured dp size,
 * scale, frame, size, two flags, provider info and count. Kind 0 lays out the calculator preview
 * host content, and every other kind composes the rate-list preview host box.
 */
package com.selvirix.rateglance.phone.widget;

public final class PreviewPanelFunction3 implements kotlin.jvm.functions.Function3 {
  public final int kind;
  public final WidgetExactSizeDp dp;
  public final float scale;
  /**
   * Frame and size are Object-typed so that one class serves both panels. invoke casts them to
   * CalcWidget types for kind 0 and to RateList types otherwise.
   */
  public final Object frame;
  public final Object size;
  public final boolean flagOne;
  public final boolean flagTwo;
  /**
   * Passed through untouched to whichever routine kind selects.
   */
  public final android.appwidget.AppWidgetProviderInfo providerInfo;
  public final int count;

  public PreviewPanelFunction3(final WidgetExactSizeDp dp, final float scale, final Object frame, final Object size, final boolean flagOne, final boolean flagTwo, final android.appwidget.AppWidgetProviderInfo providerInfo, final int count, final int kind) {
    this.kind = kind;
    this.dp = dp;
    this.scale = scale;
    this.frame = frame;
    this.size = size;
    this.flagOne = flagOne;
    this.flagTwo = flagTwo;
    this.providerInfo = providerInfo;
    this.count = count;
  }

  @Override
  public final Object invoke(final Object one, final Object two, final Object three) {
    // Only kind 0 is tested, so any other value takes the rate-list path. The third argument is
    // unboxed, so a null there throws NullPointerException.
    switch (this.kind) {
      case 0:
      {
        return CalcWidgetPreviewPanelKt.layoutPreviewHostContent(this.dp, this.scale, ((com.selvirix.rateglance.phone.widget.CalcWidgetPreviewFrame) this.frame), ((com.selvirix.rateglance.phone.widget.CalcWidgetPreviewSize) this.size), this.flagOne, this.flagTwo, this.providerInfo, this.count, (androidx.compose.foundation.layout.BoxWithConstraintsScope) one, (androidx.compose.runtime.Composer) two, ((java.lang.Integer) three).intValue());
      }
    }
    return RateListWidgetPreviewPanelKt.composePreviewHostBox(this.dp, this.scale, ((com.selvirix.rateglance.phone.widget.RateListWidgetPreviewFrame) this.frame), ((com.selvirix.rateglance.phone.widget.RateListWidgetPreviewSize) this.size), this.flagOne, this.flagTwo, this.providerInfo, this.count, (androidx.compose.foundation.layout.BoxWithConstraintsScope) one, (androidx.compose.runtime.Composer) two, ((java.lang.Integer) three).intValue());
  }
}
