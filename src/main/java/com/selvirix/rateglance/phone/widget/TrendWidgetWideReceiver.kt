/*
 * Passes TrendWidgetLayout.WIDE to BaseTrendWidgetReceiver and adds no behavior of its own.
 */
package com.selvirix.rateglance.phone.widget

class TrendWidgetWideReceiver : BaseTrendWidgetReceiver(TrendWidgetLayout.WIDE)
