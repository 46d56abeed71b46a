/*
 * Couples a calc widget snapshot with a flag telling whether it was initialized.
 */
package com.selvirix.rateglance.phone.widget

internal data class StoredCalcWidgetSnapshot(
    val isInitialized: Boolean,
    val snapshot: CalcWidgetSnapshot,
)
