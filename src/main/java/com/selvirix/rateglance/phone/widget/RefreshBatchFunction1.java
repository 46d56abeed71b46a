/*
 * Dispatches a one-argument callback to one of five static routines of
 * ProductionRefreshBatchBackend, chosen by kind and all sharing the captured backend. Kinds 0 to 3
 * process a widget id, a key string, a label string and a snapshot, and any other kind saves a
 * CalcWidgetSnapshot.
 */
package com.selvirix.rateglance.phone.widget;

import com.selvirix.rateglance.phone.widget.CalculatorWidgetReceiver.Companion.ProductionRefreshBatchBackend;

public final class RefreshBatchFunction1 implements kotlin.jvm.functions.Function1 {
  public final int kind;
  public final CalculatorWidgetReceiver.Companion.ProductionRefreshBatchBackend backend;

  public RefreshBatchFunction1(final CalculatorWidgetReceiver.Companion.ProductionRefreshBatchBackend backend, final int kind) {
    this.kind = kind;
    this.backend = backend;
  }

  @Override
  public final Object invoke(final Object arg) {
    // The expected argument type changes with kind: Integer for 0, String for 1 and 2, and
    // CalcWidgetSnapshot for 3 and the default. Feeding a kind the wrong input fails with
    // ClassCastException.
    switch (this.kind) {
      case 0:
      {
        return ProductionRefreshBatchBackend.processWidgetId(this.backend, (java.lang.Integer) arg);
      }
      case 1:
      {
        return ProductionRefreshBatchBackend.processKey(this.backend, (java.lang.String) arg);
      }
      case 2:
      {
        return ProductionRefreshBatchBackend.processLabel(this.backend, (java.lang.String) arg);
      }
      case 3:
      {
        return ProductionRefreshBatchBackend.processSnapshot(this.backend, (com.selvirix.rateglance.phone.widget.CalcWidgetSnapshot) arg);
      }
    }
    return ProductionRefreshBatchBackend.saveSnapshot(this.backend, (com.selvirix.rateglance.phone.widget.CalcWidgetSnapshot) arg);
  }
}
