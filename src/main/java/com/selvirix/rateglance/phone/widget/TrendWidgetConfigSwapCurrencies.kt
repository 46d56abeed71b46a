/*
 * Exposes TrendWidgetConfigDraft.swapCurrencies to callers as a function value.
 */
package com.selvirix.rateglance.phone.widget

internal val swapDraftCurrencies: (TrendWidgetConfigDraft) -> TrendWidgetConfigDraft = TrendWidgetConfigDraft::swapCurrencies
