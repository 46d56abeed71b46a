/*
 * Re-initializes every calculator widget on a widget update.
 */
package com.selvirix.rateglance.phone.widget

import android.content.Context

internal suspend fun Context.refreshOnUpdate() {
    CalculatorWidgetReceiver.initAllCalcWidgets(this)
}
