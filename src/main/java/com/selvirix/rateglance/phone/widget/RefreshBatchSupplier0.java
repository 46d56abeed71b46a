/*
 * Defers ProductionRefreshBatchBackend.runForWidgetId for one backend and one index until invoke
 * is called, so the run can be passed around as a no-argument Function0.
 */
package com.selvirix.rateglance.phone.widget;

import com.selvirix.rateglance.phone.widget.CalculatorWidgetReceiver.Companion.ProductionRefreshBatchBackend;

public final class RefreshBatchSupplier0 implements kotlin.jvm.functions.Function0 {
  public final CalculatorWidgetReceiver.Companion.ProductionRefreshBatchBackend backend;
  public final int index;

  public RefreshBatchSupplier0(final CalculatorWidgetReceiver.Companion.ProductionRefreshBatchBackend backend, final int index) {
    this.backend = backend;
    this.index = index;
  }

  @Override
  public final Object invoke() {
    // Each invoke calls the backend again; nothing here caches the result.
    return ProductionRefreshBatchBackend.runForWidgetId(this.backend, this.index);
  }
}
