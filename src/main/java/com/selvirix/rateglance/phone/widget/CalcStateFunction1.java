/*
 * Carries a store, a mutation token, an inner Function1 and a Function0 callback. invoke hands
 * them, with the CalcWidgetSlot argument, to CalcWidgetStateStore.runWithCurrentToken, which
 * decides how the token, the inner function and the callback are used.
 */
package com.selvirix.rateglance.phone.widget;

public final class CalcStateFunction1 implements kotlin.jvm.functions.Function1 {
  public final CalcWidgetStateStore store;
  public final CalcWidgetMutationToken token;
  public final kotlin.jvm.functions.Function1 inner;
  public final kotlin.jvm.functions.Function0 callback;

  public CalcStateFunction1(final CalcWidgetStateStore store, final CalcWidgetMutationToken token, final kotlin.jvm.functions.Function1 inner, final kotlin.jvm.functions.Function0 callback) {
    this.store = store;
    this.token = token;
    this.inner = inner;
    this.callback = callback;
  }

  @Override
  public final Object invoke(final Object arg) {
    final kotlin.jvm.functions.Function0 callback = this.callback;
    // The call order is store, token, inner, callback, then the slot cast from the argument.
    return CalcWidgetStateStore.runWithCurrentToken(this.store, this.token, this.inner, callback, (com.selvirix.rateglance.phone.widget.CalcWidgetSlot) arg);
  }
}
