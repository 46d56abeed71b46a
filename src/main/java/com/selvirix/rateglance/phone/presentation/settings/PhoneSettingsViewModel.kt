/*
 * Backs the phone settings screen: stored preferences and premium or trial status come out as
 * StateFlows, and each setter writes back in a viewModelScope coroutine. Every flow is shared
 * through SystemIcons.sharingStarted, so the store is read only while the screen collects and for
 * 5 s after, and each holds its initial value until the first emission. The rate bar and tile
 * pairs share one save path, told apart by its first argument. The update check reports through
 * the one-shot eventFlow, and both it and onLanguageApplied wake every WakeListener so the widgets
 * redraw.
 */
package com.selvirix.rateglance.phone.presentation.settings

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvirix.rateglance.data.local.RateDataStore
import com.selvirix.rateglance.data.repository.ExchangeRateRepositoryImpl
import com.selvirix.rateglance.domain.model.AppLanguage
import com.selvirix.rateglance.domain.model.AppModule
import com.selvirix.rateglance.domain.model.AppTheme
import com.selvirix.rateglance.domain.model.DecimalSeparator
import com.selvirix.rateglance.domain.model.ThousandsSeparator
import com.selvirix.rateglance.phone.notification.RateBarNotificationWorker
import com.selvirix.rateglance.shared.domain.model.CurrencyPair
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import unnamed.AlertRuleRepository
import unnamed.CurrencyPairSaveCoroutine
import unnamed.EntitlementRepository
import unnamed.LocaleChangeListener
import unnamed.Notifier
import unnamed.RefreshRequest
import unnamed.SettingsCheckResult
import unnamed.VersionCheckSource
import unnamed.WidgetSeparatorRefresh
import unnamed.WakeListener
/**
 * Several members below cast settingsRepository to ExchangeRateRepositoryImpl, so constructing this
 * view model with any other EntitlementRepository implementation throws ClassCastException.
 */
@HiltViewModel
class PhoneSettingsViewModel @Inject constructor(
    @param:ApplicationContext val context: Context,
    val settingsRepository: EntitlementRepository,
    private val versionCheckSource: VersionCheckSource,
    private val sources: Set<@JvmSuppressWildcards WakeListener>,
    private val rateRepository: RateDataStore,
    alertRuleRepository: AlertRuleRepository,
    notifier: Notifier,
) : ViewModel() {
    /**
     * True only while checkForUpdates runs, from before the request until its finally block.
     */
    private val _refreshing = MutableStateFlow(false)
    val refreshing: StateFlow<Boolean> = _refreshing.asStateFlow()

    /**
     * BUFFERED queues events sent while no collector waits, and receiveAsFlow hands each event to
     * just one collector, so a result is shown once, not replayed.
     */
    private val events = Channel<Any>(Channel.Factory.BUFFERED)
    val eventFlow: Flow<Any> = events.receiveAsFlow()

    /**
     * The premium flag; false until premiumStore first emits.
     */
    val currencies: StateFlow<Boolean> =
        settingsRepository.premiumStore.map { it.isPremium }.stateIn(viewModelScope, SystemIcons.sharingStarted(), false)

    /**
     * True as soon as any positive trial expiry is stored, including one already past.
     */
    val refreshTimes: StateFlow<Boolean> =
        settingsRepository.premiumStore.map { it.trialExpiryMs > 0L }.stateIn(viewModelScope, SystemIcons.sharingStarted(), false)

    /**
     * Computed only when premiumStore emits, so the day count does not tick down while the store
     * stays unchanged.
     */
    val autoRefresh: StateFlow<Int> =
        settingsRepository.premiumStore.map { trialDaysLeft(it.trialExpiryMs) }.stateIn(viewModelScope, SystemIcons.sharingStarted(), 0)

    /**
     * Shows AppLanguage.SYSTEM until the listener delivers the current language.
     */
    val language: StateFlow<AppLanguage> = (
        callbackFlow<AppLanguage>(
            LocaleChangeListener(1, null, (settingsRepository as ExchangeRateRepositoryImpl).rateRepository.context),
        )
    ).stateIn(viewModelScope, SystemIcons.sharingStarted(), AppLanguage.SYSTEM)

    val theme: StateFlow<AppTheme> =
        (settingsRepository as ExchangeRateRepositoryImpl).rateRepository.observeTheme()
            .stateIn(viewModelScope, SystemIcons.sharingStarted(), AppTheme.SYSTEM)

    val thousandsSeparator: StateFlow<ThousandsSeparator> =
        (settingsRepository as ExchangeRateRepositoryImpl).rateRepository.observeThousandsSeparator()
            .stateIn(viewModelScope, SystemIcons.sharingStarted(), ThousandsSeparator.AUTO)

    val decimalSeparator: StateFlow<DecimalSeparator> =
        (settingsRepository as ExchangeRateRepositoryImpl).rateRepository.observeDecimalSeparator()
            .stateIn(viewModelScope, SystemIcons.sharingStarted(), DecimalSeparator.AUTO)

    /**
     * USD/EUR is shown until the stored rate bar pair arrives.
     */
    val pair: StateFlow<CurrencyPair> =
        (settingsRepository as ExchangeRateRepositoryImpl).rateRepository.observeRateBarPair()
            .stateIn(viewModelScope, SystemIcons.sharingStarted(), CurrencyPair("USD_EUR", "USD", "EUR"))

    val rates: StateFlow<Boolean> =
        (settingsRepository as ExchangeRateRepositoryImpl).rateRepository.observeRateBarEnabled()
            .stateIn(viewModelScope, SystemIcons.sharingStarted(), false)

    /**
     * Same USD/EUR placeholder as pair, for the quick-settings tile's pair.
     */
    val secondPair: StateFlow<CurrencyPair> =
        (settingsRepository as ExchangeRateRepositoryImpl).rateRepository.observeTilePair()
            .stateIn(viewModelScope, SystemIcons.sharingStarted(), CurrencyPair("USD_EUR", "USD", "EUR"))

    /**
     * True when at least one rule is enabled; an empty rule list gives false.
     */
    val alertsEnabled: StateFlow<Boolean> =
        rateRepository.observeAlertRules().map { rules -> rules.any { it.enabled } }.stateIn(viewModelScope, SystemIcons.sharingStarted(), false)

    val adsEnabled: StateFlow<Boolean> =
        rateRepository.observeAdsEnabled().stateIn(viewModelScope, SystemIcons.sharingStarted(), false)

    /**
     * The enabled flag is stored before the worker is enqueued, one step after the other in the
     * same coroutine.
     */
    fun onToggle(enabled: Boolean) {
        viewModelScope.launch {
            rateRepository.setRateBarEnabled(enabled)
            RateBarNotificationWorker.enqueue(context)
        }
    }

    fun setTheme(theme: AppTheme) {
        viewModelScope.launch { rateRepository.setTheme(theme) }
    }

    /** Stores the number format, then brings the widgets and the rate bar up to date with it. */
    fun setSeparators(thousandsSeparator: ThousandsSeparator, decimalSeparator: DecimalSeparator) {
        viewModelScope.launch { WidgetSeparatorRefresh(this@PhoneSettingsViewModel, thousandsSeparator, decimalSeparator).run() }
    }

    /** After a language change: the widgets and the rate bar redraw in the new language. */
    fun onLanguageApplied() {
        viewModelScope.launch { sources.forEach { it.onWake(context) } }
    }

    fun saveRateBarPair(baseCurrency: String, quoteCurrency: String) {
        viewModelScope.launch {
            // Kind 1 saves the rate bar pair; saveTilePair passes 0 for the tile.
            CurrencyPairSaveCoroutine(1, this@PhoneSettingsViewModel, baseCurrency, quoteCurrency).run()
        }
    }

    /** Stores the tile's pair, then fetches rates so the tile has one for it. */
    fun saveTilePair(baseCurrency: String, quoteCurrency: String) {
        viewModelScope.launch {
            CurrencyPairSaveCoroutine(0, this@PhoneSettingsViewModel, baseCurrency, quoteCurrency).run()
        }
    }

    /**
     * The settings screen's "check for updates": asks the server past the start check's back-off
     * and cache, and sends the [SettingsCheckResult] to [eventFlow]. [refreshing] is true meanwhile.
     */
    fun checkForUpdates() {
        viewModelScope.launch {
            _refreshing.value = true
            try {
                // Language code of the first configured locale, e.g. "de" for de-DE.
                val language = context.resources.configuration.locales[0].language
                // The long version code holds versionCodeMajor in its upper 32 bits; toInt keeps
                // only the lower 32, the plain versionCode.
                val versionCode = PackageInfoCompat.getLongVersionCode(
                    context.packageManager.getPackageInfo(context.packageName, 0),
                ).toInt()
                val result = versionCheckSource.forceCheckForSettings(AppModule.PHONE, versionCode, language)
                // A null result counts as no update, so the screen always gets exactly one result
                // per check.
                events.send(result ?: SettingsCheckResult.NoUpdate)
                // The check sets the stored update flag that widgets show.
                sources.forEach { it.onWake(context) }
            } catch (e: CancellationException) {
                // Rethrown so cancelling viewModelScope stops the check; the Exception branch
                // below would otherwise catch it and send a result.
                throw e
            } catch (e: Exception) {
                // Any other failure, such as a network or package lookup error, is reported as
                // NoUpdate, and the listeners are not woken.
                events.send(SettingsCheckResult.NoUpdate)
            } finally {
                // Runs on success, failure and cancellation alike, so the spinner never stays on.
                _refreshing.value = false
            }
        }
    }

    /** Whole days left of a trial that ends at [trialExpiryMs], a started day counting; 0 without one. */
    private fun trialDaysLeft(trialExpiryMs: Long): Int {
        if (trialExpiryMs <= 0L) return 0
        val dayMs = 24L * 60 * 60 * 1000
        // Adding dayMs - 1 rounds up: 25 hours left gives (25 h + 24 h - 1 ms) / 24 h = 2 days; a
        // past expiry goes negative and is clamped to 0.
        return ((trialExpiryMs - System.currentTimeMillis() + dayMs - 1) / dayMs).toInt().coerceAtLeast(0)
    }
}

/** How the settings flows are shared: while the screen collects them, and 5 s beyond. */
private object SystemIcons {
    /**
     * Keeping upstream alive 5 s lets a brief gap in collection, such as an activity recreation,
     * reuse the running flows instead of reading the store again.
     */
    fun sharingStarted(): SharingStarted = SharingStarted.WhileSubscribed(5_000)
}
