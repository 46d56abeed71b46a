/*
 * Wraps three static parsers of ProductionRefreshBatchBackend as a Function1 whose only state is
 * kind. Kind 0 parses a key string, 1 parses a label string, and any other value parses a Long
 * timestamp.
 */
package com.selvirix.rateglance.phone.widget;

import com.selvirix.rateglance.phone.widget.CalculatorWidgetReceiver.Companion.ProductionRefreshBatchBackend;

public final class StringFunction1 implements kotlin.jvm.functions.Function1 {
  public final int kind;

  public StringFunction1(final int kind) {
    this.kind = kind;
  }

  @Override
  public final Object invoke(final Object s) {
    switch (this.kind) {
      case 0:
      {
        return ProductionRefreshBatchBackend.parseKey((java.lang.String) s);
      }
      case 1:
      {
        return ProductionRefreshBatchBackend.parseLabel((java.lang.String) s);
      }
    }
    // This default path casts its argument to Long rather than String, so a String here throws
    // ClassCastException.
    return ProductionRefreshBatchBackend.parseTimestamp((java.lang.Long) s);
  }
}
