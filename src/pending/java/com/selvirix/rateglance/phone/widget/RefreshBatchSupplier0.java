package com.selvirix.rateglance.phone.widget;

/**
 * Binds one widget index. Each invoke reruns the backend for that same id.
 */
public final class RefreshBatchSupplier0 implements unnamed.Function0 {
  public final CalculatorWidgetReceiver.Companion.ProductionRefreshBatchBackend backend;
  public final int index;

  public RefreshBatchSupplier0(final CalculatorWidgetReceiver.Companion.ProductionRefreshBatchBackend backend, final int index) {
    this.backend = backend;
    this.index = index;
  }

  @Override
  public final Object invoke() {
    return CalculatorWidgetReceiver.Companion.ProductionRefreshBatchBackend.runForWidgetId(this.backend, this.index);
  }
}
