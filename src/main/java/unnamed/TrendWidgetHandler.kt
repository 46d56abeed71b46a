/*
 * Queues one-time trend widget updates on the application context, not the passed one. Only a
 * request that is both WIDGET_USER_VISIBLE and TREND_WIDGET_MANUAL is treated specially: it marks
 * the queued update as refreshCompleted and gets an immediate refreshing repaint.
 */
package unnamed

import android.content.Context
import com.selvirix.rateglance.phone.widget.TrendWidgetPainter
import com.selvirix.rateglance.phone.widget.TrendWidgetUpdater
import unnamed.RateRefreshRequest
internal class TrendWidgetHandler(private val painter: TrendWidgetPainter) : WakeListener {
    override fun enqueueUpdate(context: Context) {
        TrendWidgetUpdater.enqueueOneTimeUpdate(context.applicationContext, refreshCompleted = false)
    }

    /**
     * refreshCompleted needs both fields to match; any other request queues the same update with
     * false.
     */
    override fun enqueueManualUpdate(context: Context, inForeground: RateRefreshRequest) {
        TrendWidgetUpdater.enqueueOneTimeUpdate(
            context = context.applicationContext,
            refreshCompleted = inForeground.mode == RefreshRequest.WIDGET_USER_VISIBLE &&
                    inForeground.requester == TrendWidgetMode.TREND_WIDGET_MANUAL,
        )
    }

    /**
     * Other requests return without effect, and this method never queues work itself.
     */
    override suspend fun refreshWidget(context: Context, symbol: RateRefreshRequest) {
        if (symbol.mode == RefreshRequest.WIDGET_USER_VISIBLE &&
            symbol.requester == TrendWidgetMode.TREND_WIDGET_MANUAL
        ) {
            painter.repaintRefreshing()
        }
    }
}
