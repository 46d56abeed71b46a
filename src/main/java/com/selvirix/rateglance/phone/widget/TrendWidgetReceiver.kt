/*
 * Receiver for trend widgets that uses the SMALL trend widget layout.
 */
package com.selvirix.rateglance.phone.widget

class TrendWidgetReceiver : BaseTrendWidgetReceiver(TrendWidgetLayout.SMALL)
