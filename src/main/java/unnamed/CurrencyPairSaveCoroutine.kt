/*
 * Saves a chosen base/quote currency pair to the app preferences through the settings repository.
 * It then follows up in one of two ways, chosen by kind: kind 0 asks for a rate refresh, and any
 * other kind schedules the rate-bar notification worker. The repository must be an
 * ExchangeRateRepositoryImpl, or the cast throws.
 */
package unnamed

import com.selvirix.rateglance.data.repository.ExchangeRateRepositoryImpl
import com.selvirix.rateglance.phone.notification.RateBarNotificationWorker
import com.selvirix.rateglance.phone.presentation.settings.ComposerUtils
import com.selvirix.rateglance.phone.presentation.settings.PhoneSettingsViewModel
import com.selvirix.rateglance.shared.domain.model.CurrencyPair

class CurrencyPairSaveCoroutine(
    private val kind: Int,
    private val owner: PhoneSettingsViewModel,
    private val baseCurrency: String,
    private val quoteCurrency: String,
) {
    suspend fun run() {
        when (kind) {
            0 -> {
                val repository =
                    owner.settingsRepository as ExchangeRateRepositoryImpl
                // The pair id joins the codes with an underscore, e.g. "USD" and "EUR" give
                // "USD_EUR".
                val currencyPair = CurrencyPair(
                    ComposerUtils.concat(baseCurrency, "_", quoteCurrency),
                    baseCurrency,
                    quoteCurrency,
                )
                val appPreferences = repository.preferences
                // The refresh is requested only after the edit call returns. The last argument
                // selects the update variant: 1 here and 0 in the other branch.
                PreferenceEdits.edit(appPreferences.dataStore, PairPreferenceUpdate(appPreferences, currencyPair, null, 1))
                repository.refreshScheduler.requestRefresh(RefreshRequest.CONFIG_AFTER_SAVE)
            }
            else -> {
                val repository =
                    owner.settingsRepository as ExchangeRateRepositoryImpl
                val currencyPair = CurrencyPair(
                    ComposerUtils.concat(baseCurrency, "_", quoteCurrency),
                    baseCurrency,
                    quoteCurrency,
                )
                val appPreferences = repository.preferences
                PreferenceEdits.edit(appPreferences.dataStore, PairPreferenceUpdate(appPreferences, currencyPair, null, 0))
                // This branch enqueues the notification worker with the view model's context
                // instead of requesting a refresh.
                RateBarNotificationWorker.Companion.enqueue(owner.context)
            }
        }
    }
}
