/*
 * Re-initializes every calculator widget when a widget's options change.
 */
package com.selvirix.rateglance.phone.widget

import android.content.Context

internal suspend fun Context.refreshOnAppWidgetOptionsChanged() {
    CalculatorWidgetReceiver.initAllCalcWidgets(this)
}
