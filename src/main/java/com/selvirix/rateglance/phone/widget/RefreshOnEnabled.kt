/*
 * Re-initializes every calculator widget when the widget is enabled.
 */
package com.selvirix.rateglance.phone.widget

import android.content.Context

internal suspend fun Context.refreshOnEnabled() {
    CalculatorWidgetReceiver.initAllCalcWidgets(this)
}
