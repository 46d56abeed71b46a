/*
 * Binds a store, a slot index and an inner Function1. When invoked with a CalcWidgetSlot, it hands
 * all four to CalcWidgetStateStore.captureTokenIfActiveStatic, which decides whether the inner
 * function runs.
 */
package com.selvirix.rateglance.phone.widget;

public final class CalcSlotIndexFunction1 implements kotlin.jvm.functions.Function1 {
  public final CalcWidgetStateStore store;
  public final int index;
  public final kotlin.jvm.functions.Function1 inner;

  public CalcSlotIndexFunction1(final CalcWidgetStateStore store, final int index, final kotlin.jvm.functions.Function1 inner) {
    this.store = store;
    this.index = index;
    this.inner = inner;
  }

  @Override
  public final Object invoke(final Object arg) {
    final kotlin.jvm.functions.Function1 inner = this.inner;
    // The argument is cast to CalcWidgetSlot, so any other type throws ClassCastException.
    return CalcWidgetStateStore.captureTokenIfActiveStatic(this.store, this.index, inner, (com.selvirix.rateglance.phone.widget.CalcWidgetSlot) arg);
  }
}
