package unnamed

import com.selvirix.rateglance.phone.notification.RateBarNotificationWorker
import com.selvirix.rateglance.phone.widget.CalcWidgetUpdater
import com.selvirix.rateglance.phone.widget.RateListWidgetUpdater
import com.selvirix.rateglance.phone.widget.RateWidgetUpdater
import com.selvirix.rateglance.phone.widget.TrendWidgetPainter

/** What the app brings up to date after each refresh: every widget kind and the rate bar. */
fun postRefreshActions(trendPainter: TrendWidgetPainter): Set<WakeListener> = setOf(
    WakeListener { RateWidgetUpdater.enqueueOneTimeUpdate(it) },
    WakeListener { CalcWidgetUpdater.enqueueOneTimeUpdate(it) },
    WakeListener { RateListWidgetUpdater.enqueueOneTimeUpdate(it) },
    TrendWidgetHandler(trendPainter),
    WakeListener { RateBarNotificationWorker.notifyUpdate(it) },
)
