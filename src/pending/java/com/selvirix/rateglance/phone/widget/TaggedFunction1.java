/*
 * Serves six unrelated one-argument callbacks through one class, using tag to choose the routine
 * and payload as the captured value. Each branch casts both payload and the argument to its own
 * types, so every tag must be paired with the payload its branch expects.
 */
package com.selvirix.rateglance.phone.widget;

public final class TaggedFunction1 implements unnamed.ComposeFunction {
  public final int tag;
  public final Object payload;

  public TaggedFunction1(final int tag, final Object payload) {
    this.tag = tag;
    this.payload = payload;
  }

  @Override
  public final Object invoke(final Object arg) {
    // Tags 0 to 4 are listed. Every other tag treats payload as RemoteViews and updates a
    // PreviewRemoteViewsHostView.
    switch (this.tag) {
      case 0:
        return CalcWidgetConfigActivity$saveAndFinish$2.applyDraft((CalcWidgetConfigDraft) this.payload, (CalcWidgetSnapshot) arg);
      case 1:
        return CalcWidgetPreviewPanelKt.bindRenderedFrame((com.selvirix.rateglance.phone.widget.CalcWidgetPreviewFrame) this.payload, (com.selvirix.rateglance.phone.widget.CalcPreviewHostView) arg);
      case 2:
        return CalcWidgetStateStore.runUnderWidgetLock((unnamed.Function0) this.payload, (com.selvirix.rateglance.phone.widget.CalcWidgetSlot) arg);
      case 3:
        // This cast checks only that payload is a LinkedHashSet; its element type is not verified
        // at run time.
        return CalculatorWidgetReceiver$Companion$initAllCalcWidgets$3.addToSet((java.util.LinkedHashSet<java.lang.Integer>) this.payload, (java.lang.Integer) arg);
      case 4:
        return RateListWidgetPreviewPanelKt.submitRenderedFrame((com.selvirix.rateglance.phone.widget.RateListWidgetPreviewFrame) this.payload, (com.selvirix.rateglance.phone.widget.RateListPreviewHostView) arg);
    }
    return WidgetPreviewRemoteViewsHostKt.updateRemoteViews((android.widget.RemoteViews) this.payload, (com.selvirix.rateglance.phone.widget.PreviewRemoteViewsHostView) arg);
  }
}
