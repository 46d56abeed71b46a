/*
 * Adapts a widget-slot callback to Function1. The constructor that is called fixes kind. invoke
 * then passes the stored index, the store and the CalcWidgetSlot argument to either the
 * capture-token routine or the delete routine of CalcWidgetStateStore.
 */
package com.selvirix.rateglance.phone.widget;

public final class CalcSlotFunction1 implements kotlin.jvm.functions.Function1 {
  public final int kind;
  public final CalcWidgetStateStore store;
  public final int index;

  /**
   * Putting index first selects kind 0, which routes invoke to captureTokenStatic. The swapped
   * order in the other constructor selects kind 1, the delete path.
   */
  public CalcSlotFunction1(final int index, final CalcWidgetStateStore store) {
    this.kind = 0;
    this.index = index;
    this.store = store;
  }

  public CalcSlotFunction1(final CalcWidgetStateStore store, final int index) {
    this.kind = 1;
    this.store = store;
    this.index = index;
  }

  @Override
  public final Object invoke(final Object arg) {
    // Any kind other than 1 falls through to the capture-token call, so kind 0 needs no case of
    // its own.
    switch (this.kind) {
      case 1:
      {
        return CalcWidgetStateStore.deleteStatic(this.index, this.store, (com.selvirix.rateglance.phone.widget.CalcWidgetSlot) arg);
      }
    }
    return CalcWidgetStateStore.captureTokenStatic(this.index, this.store, (com.selvirix.rateglance.phone.widget.CalcWidgetSlot) arg);
  }
}
