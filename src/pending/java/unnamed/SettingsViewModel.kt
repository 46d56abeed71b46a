package unnamed

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.selvirix.rateglance.domain.model.AppLanguage
import com.selvirix.rateglance.domain.model.AppTheme
import com.selvirix.rateglance.domain.model.DecimalSeparator
import com.selvirix.rateglance.domain.model.ThousandsSeparator
import com.selvirix.rateglance.shared.domain.model.CurrencyPair
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Several members below cast settingsRepository to EntitlementRepositoryImpl, so constructing this
 * view model with any other EntitlementRepository implementation throws ClassCastException.
 */
@HiltViewModel
class SettingsViewModel @Inject constructor(
    @param:ApplicationContext private val context: Context,
    private val settingsRepository: EntitlementRepository,
    private val versionCheckSource: VersionCheckSource,
    private val sources: Set<@JvmSuppressWildcards RateSource>,
    private val rateRepository: RateRepository,
    alertRuleRepository: AlertRuleRepository,
    notifier: Notifier,
) : ViewModelBase() {
    private val _refreshing = MutableStateFlow(false)
    val refreshing: StateFlow<Boolean> = _refreshing.asStateFlow()

    /**
     * Each event reaches only one collector of eventFlow. Events sent while nobody collects wait
     * in the buffer instead of being lost.
     */
    private val events = Channel<Any>(Channel.Factory.BUFFERED)
    val eventFlow: Flow<Any> = events.receiveAsFlow()

    /**
     * Reads false until the repository emits its first value.
     */
    val currencies: StateFlow<Boolean> =
        settingsRepository.observeCurrencies().stateIn(viewModelScope, SystemIcons.sharingStarted(), false)

    // Shares these preference flows in the view model scope without keeping the resulting state.
    init {
        MappedPreferenceFlow(
            CatchingFlow(rateRepository.dataStore.data, PreferencesErrorHandler(3, null, 9), 1),
            3,
        ).stateIn(viewModelScope, SystemIcons.sharingStarted(), false)
        MappedPreferenceFlow(
            CatchingFlow(rateRepository.dataStore.data, PreferencesErrorHandler(3, null, 8), 1),
            2,
        ).stateIn(viewModelScope, SystemIcons.sharingStarted(), false)
    }

    val refreshTimes: StateFlow<Boolean> =
        settingsRepository.observeRefreshTimes().stateIn(viewModelScope, SystemIcons.sharingStarted(), false)

    /**
     * Reads 0 until the stored setting has been loaded.
     */
    val autoRefresh: StateFlow<Int> =
        settingsRepository.observeAutoRefresh().stateIn(viewModelScope, SystemIcons.sharingStarted(), 0)

    init {
        // This fails with ClassCastException unless settingsRepository is an
        // EntitlementRepositoryImpl.
        val repository = (settingsRepository as EntitlementRepositoryImpl).rateRepository
        FlowAwait.normalize(
            SettingsFlow(
                CatchingFlow(repository.dataStore.data, SettingsErrorHandler(3, null, 0), 1),
                repository,
                15,
            ),
        ).stateIn(viewModelScope, SystemIcons.sharingStarted(), false)
    }

    /**
     * Stays AppLanguage.SYSTEM until the locale listener reports a language.
     */
    val language: StateFlow<AppLanguage> = FlowAwait.normalize(
        callbackFlow<AppLanguage>(
            LocaleChangeListener(1, null, (settingsRepository as EntitlementRepositoryImpl).rateRepository.context),
        ),
    ).stateIn(viewModelScope, SystemIcons.sharingStarted(), AppLanguage.SYSTEM)

    val theme: StateFlow<AppTheme> =
        (settingsRepository as EntitlementRepositoryImpl).rateRepository.observeTheme()
            .stateIn(viewModelScope, SystemIcons.sharingStarted(), AppTheme.SYSTEM)

    val thousandsSeparator: StateFlow<ThousandsSeparator> =
        (settingsRepository as EntitlementRepositoryImpl).rateRepository.observeThousandsSeparator()
            .stateIn(viewModelScope, SystemIcons.sharingStarted(), ThousandsSeparator.AUTO)

    val decimalSeparator: StateFlow<DecimalSeparator> =
        (settingsRepository as EntitlementRepositoryImpl).rateRepository.observeDecimalSeparator()
            .stateIn(viewModelScope, SystemIcons.sharingStarted(), DecimalSeparator.AUTO)

    /**
     * Both pairs show USD/EUR until the stored pair arrives, so the screen never sees a missing
     * pair.
     */
    val pair: StateFlow<CurrencyPair> =
        (settingsRepository as EntitlementRepositoryImpl).rateRepository.observePair()
            .stateIn(viewModelScope, SystemIcons.sharingStarted(), CurrencyPair("USD_EUR", "USD", "EUR"))

    val rates: StateFlow<Boolean> =
        (settingsRepository as EntitlementRepositoryImpl).rateRepository.observeRates()
            .stateIn(viewModelScope, SystemIcons.sharingStarted(), false)

    val secondPair: StateFlow<CurrencyPair> =
        (settingsRepository as EntitlementRepositoryImpl).rateRepository.observeSecondPair()
            .stateIn(viewModelScope, SystemIcons.sharingStarted(), CurrencyPair("USD_EUR", "USD", "EUR"))

    val alertsEnabled: StateFlow<Boolean> =
        rateRepository.observeAlertsEnabled().stateIn(viewModelScope, SystemIcons.sharingStarted(), false)

    val adsEnabled: StateFlow<Boolean> =
        rateRepository.observeAdsEnabled().stateIn(viewModelScope, SystemIcons.sharingStarted(), false)

    /**
     * Runs in viewModelScope, so a toggle still in progress is cancelled when the view model is
     * cleared.
     */
    fun onToggle(enabled: Boolean) {
        viewModelScope.launch(block = ToggleAction(this, enabled, null))
    }
}
