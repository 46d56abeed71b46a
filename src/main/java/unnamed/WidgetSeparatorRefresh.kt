/*
 * Applies new thousands and decimal separators chosen in settings, then refreshes each surface
 * that shows formatted numbers.
 */
package unnamed

import com.selvirix.rateglance.data.repository.ExchangeRateRepositoryImpl
import com.selvirix.rateglance.domain.model.DecimalSeparator
import com.selvirix.rateglance.domain.model.ThousandsSeparator
import com.selvirix.rateglance.phone.widget.CalculatorWidgetReceiver
import com.selvirix.rateglance.phone.widget.RateListWidgetUpdater
import com.selvirix.rateglance.phone.widget.RateWidgetUpdater
import com.selvirix.rateglance.phone.widget.TrendWidgetUpdater
import com.selvirix.rateglance.phone.notification.RateBarNotificationWorker
import com.selvirix.rateglance.phone.presentation.settings.PhoneSettingsViewModel
class WidgetSeparatorRefresh(
    private val settings: PhoneSettingsViewModel,
    private val thousandsSeparator: ThousandsSeparator,
    private val decimalSeparator: DecimalSeparator
) {
    /**
     * Persists the new separators, then refreshes the calculator, rate, trend and rate-list
     * widgets and the rate bar notification.
     */
    suspend fun run() {
        settings.apply {
            (settingsRepository as ExchangeRateRepositoryImpl).rateRepository.applySeparators(
                this@WidgetSeparatorRefresh.thousandsSeparator, this@WidgetSeparatorRefresh.decimalSeparator
            )
            // The separators are applied first, so everything started below runs after the new
            // format is in place; calculator widgets are reinitialized directly, while the other
            // widgets are only enqueued as one-time updates.
            CalculatorWidgetReceiver.initAllCalcWidgets(context)
            RateWidgetUpdater.enqueueOneTimeUpdate(context)
            TrendWidgetUpdater.enqueueOneTimeUpdate(context)
            RateListWidgetUpdater.enqueueOneTimeUpdate(context)
            RateBarNotificationWorker.notifyUpdate(context)
        }
    }
}
