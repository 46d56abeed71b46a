/*
 * Backs the phone calculator screen: keypad presses go through onKeyPressed into calcState, and
 * that state is combined with the cached rates, the saved currency list and base index, and the
 * format preferences into the converted rows the screen shows. DataStore values are read into
 * eagerly started StateFlows. A failing preference read is replaced by empty preferences, so each
 * value falls back to its default instead of ending the flow. Currency edits write the list and
 * base index back through saveCurrencySelection, and rows recompute when the store re-emits.
 * Refreshes are serialized by refreshingState, and each outcome is published on a shared flow.
 */
package com.selvirix.rateglance.phone.presentation.calculator

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.datastore.preferences.core.emptyPreferences
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.selvirix.rateglance.data.local.RateDataStore
import com.selvirix.rateglance.data.repository.ExchangeRateRepositoryImpl
import com.selvirix.rateglance.domain.model.DecimalSeparator
import com.selvirix.rateglance.domain.model.ThousandsSeparator
import com.selvirix.rateglance.phone.widget.CalcWidgetMath
import com.selvirix.rateglance.shared.data.local.CachedRateEntry
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import unnamed.CalcState
import unnamed.ConversionUiState
import unnamed.CurrencySelection
import unnamed.EntitlementRepository
import unnamed.PreferenceKeys
import unnamed.UpdateMode
import unnamed.CurrencyRow
import unnamed.RefreshRequest
import com.selvirix.rateglance.domain.model.RefreshOutcome
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

@HiltViewModel
class PhoneCalculatorViewModel @Inject constructor(
    application: Application,
    private val entitlementRepository: EntitlementRepository,
    private val rateRepository: RateDataStore,
) : AndroidViewModel(application) {

    /**
     * Starts at the amount "1", so a fresh screen shows one unit of the base currency converted;
     * onKeyPressed and selectCurrency are the writers.
     */
    val calcState = MutableStateFlow(CalcState.stateFrom("1"))
    val calcStateFlow: StateFlow<CalcState> = calcState.asStateFlow()

    /**
     * Reads false until the premium store emits its first value.
     */
    val entitlementFlow: StateFlow<Boolean> =
        (entitlementRepository as ExchangeRateRepositoryImpl).premiumStore
            .map { it.isPremium }
            .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    val purchaseState = (entitlementRepository as ExchangeRateRepositoryImpl).premiumStore

    val updateMode: StateFlow<UpdateMode> =
        (entitlementRepository as ExchangeRateRepositoryImpl).rateRepository.updateMode()
            .stateIn(viewModelScope, SharingStarted.Eagerly, UpdateMode.DEFAULT)

    val thousandsSeparator: StateFlow<ThousandsSeparator>
    val decimalSeparator: StateFlow<DecimalSeparator>
    /**
     * Null until the store emits or when no index is saved; rows, addCurrency and removeCurrency
     * all read null as index 0.
     */
    val savedCurrencyIndex: StateFlow<Int?>
    val conversionState: StateFlow<ConversionUiState>

    init {
        val repository = (entitlementRepository as ExchangeRateRepositoryImpl).rateRepository
        // Falls back to 0 both when the key is absent and, through catch, when the read fails.
        val precision = repository.dataStore.data
            .catch { emit(emptyPreferences()) }
            .map { it[PreferenceKeys.PRECISION] ?: 0 }
            .stateIn(viewModelScope, SharingStarted.Eagerly, 0)
        thousandsSeparator = repository.observeThousandsSeparator()
            .stateIn(viewModelScope, SharingStarted.Eagerly, ThousandsSeparator.AUTO)
        decimalSeparator = repository.observeDecimalSeparator()
            .stateIn(viewModelScope, SharingStarted.Eagerly, DecimalSeparator.AUTO)
        savedCurrencyIndex = rateRepository.dataStore.data
            .catch { emit(emptyPreferences()) }
            .map { it[PreferenceKeys.CURRENCY_INDEX] }
            .stateIn(viewModelScope, SharingStarted.Eagerly, null)
        val context = repository.context
        // The vararg combine hands over an Array<Any?> indexed by argument order, so values[0] is
        // the update mode and values[6] the locale; adding or moving a flow means shifting every
        // index below. Nothing is emitted until all seven flows have emitted once, so
        // ConversionUiState.EMPTY is seen until then.
        conversionState = combine<Any?, ConversionUiState>(
            updateMode,
            precision,
            calcState,
            repository.observeRates(),
            repository.observeThousandsSeparator(),
            repository.observeDecimalSeparator(),
            // Re-emits the locale so that automatic separators follow system changes
            callbackFlow {
                val receiver = object : BroadcastReceiver() {
                    override fun onReceive(receiverContext: Context, intent: Intent) {
                        trySend(Locale.getDefault())
                    }
                }
                // The current locale is sent before registering, so combine gets a value at once
                // even if no locale broadcast ever arrives.
                trySend(Locale.getDefault())
                context.registerReceiver(receiver, IntentFilter(Intent.ACTION_LOCALE_CHANGED))
                // Unregisters the receiver when collection stops, which for an eagerly started
                // flow is when viewModelScope is cancelled.
                awaitClose { context.unregisterReceiver(receiver) }
            }.distinctUntilChanged(),
        ) { values ->
            @Suppress("UNCHECKED_CAST")
            val rates = values[3] as Map<String, CachedRateEntry>
            ConversionUiState(
                updateMode = values[0] as UpdateMode,
                precision = values[1] as Int,
                calc = values[2] as CalcState,
                lastUpdated = latestTimestamp(rates),
                thousandsSeparator = values[4] as ThousandsSeparator,
                decimalSeparator = values[5] as DecimalSeparator,
                locale = values[6] as Locale,
            )
        }.stateIn(viewModelScope, SharingStarted.Eagerly, ConversionUiState.EMPTY)
    }

    /**
     * The update mode value is ignored; it is combined only so that a change of mode recomputes
     * and re-emits the timestamp.
     */
    val lastUpdated: StateFlow<Long> = combine(
        (entitlementRepository as ExchangeRateRepositoryImpl).rateRepository.observeRates(),
        updateMode,
    ) { rates, _ -> latestTimestamp(rates) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, 0L)

    // What the calculator screen reads: its currencies, one row per currency with the amount
    // converted from the base row, the keypad and the refresh in progress.
    val currencies: StateFlow<List<String>> = rateRepository.observeCurrencies()
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * Flipped by toggleKeypad.
     */
    val keypadVisible = MutableStateFlow(true)

    val showFlags: StateFlow<Boolean> = MutableStateFlow(true)

    /** The operator waiting for its operand, highlighted on the keypad; "" when none waits. */
    val activeKey: StateFlow<String> = calcState
        .map { if (it.isBlocked()) it.operator ?: "" else "" }
        .stateIn(viewModelScope, SharingStarted.Eagerly, "")

    /**
     * The base is the code at the saved index, falling back to the first code when the index is
     * out of range; for [USD, EUR, GBP] with index 5 the base is USD. Only the formatting fields
     * of conversionState are used here.
     */
    val rows: StateFlow<List<CurrencyRow>> = combine(
        currencies, savedCurrencyIndex, calcState, rateRepository.observeRates(), conversionState,
    ) { codes, index, state, rates, format ->
        val base = codes.getOrNull(index ?: 0) ?: codes.firstOrNull()
        // Reduces each cached entry to its bare rate, the form crossRate takes.
        val eurRates = rates.mapValues { it.value.rate }
        // Converts the number on the display, not a pending operation's result.
        val amount = CalcState.parse(state.current)
        codes.map { code ->
            val value = if (code == base) {
                CalcWidgetMath.formatCalcValue(amount, format.thousandsSeparator, format.decimalSeparator, format.locale)
            } else {
                val rate = base?.let { CalcWidgetMath.crossRate(it, code, eurRates) }
                // An em dash stands in wherever crossRate finds no rate for the pair, or when
                // there is no base.
                if (rate == null) "\u2014" else CalcWidgetMath.formatCalcValue(amount * rate, format.thousandsSeparator, format.decimalSeparator, format.locale)
            }
            CurrencyRow(code, value, code == base)
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    private val refreshingState = MutableStateFlow(false)
    val refreshing: StateFlow<Boolean> = refreshingState.asStateFlow()

    /**
     * With four slots of extra buffer, emit returns without suspending while up to four outcomes
     * wait for slow collectors; with no collector an outcome is dropped.
     */
    private val refreshResultsFlow = MutableSharedFlow<RefreshOutcome>(extraBufferCapacity = 4)
    val refreshResults: SharedFlow<RefreshOutcome> = refreshResultsFlow

    /** A user-visible refresh through the rate engine; its outcome goes to [refreshResults]. */
    fun refresh() {
        // The flag is set before launch, so a second call arriving while a refresh runs returns
        // here instead of starting another.
        if (refreshingState.value) return
        refreshingState.value = true
        viewModelScope.launch {
            val outcome = try {
                entitlementRepository.refreshRates(RefreshRequest.USER_VISIBLE)
            } finally {
                // Clears the flag even when refreshRates throws or the coroutine is cancelled.
                refreshingState.value = false
            }
            refreshResultsFlow.emit(outcome)
        }
    }

    fun toggleKeypad() {
        keypadVisible.value = !keypadVisible.value
    }

    /** Adds [code] after the listed currencies, keeping the base. */
    fun addCurrency(code: String) {
        // A duplicate code is ignored. Appending leaves the base's position unchanged, and
        // saveCodes recomputes its index anyway.
        val codes = currencies.value
        if (code in codes) return
        saveCodes(codes + code, codes.getOrNull(savedCurrencyIndex.value ?: 0))
    }

    fun removeCurrency(code: String) {
        val codes = currencies.value
        // The list never shrinks below one code. Removing the base passes null, which saveCodes
        // turns into index 0: [USD, EUR, GBP] with base EUR, removing EUR, saves [USD, GBP] with
        // base USD. Removing a code before the base shifts its index, so removing USD with base
        // GBP saves index 1.
        if (code !in codes || codes.size <= 1) return
        val base = codes.getOrNull(savedCurrencyIndex.value ?: 0)
        saveCodes(codes - code, if (base == code) null else base)
    }

    /** Puts [code] in the place of [replaced] (or at the end) and makes it the base. */
    fun selectBase(replaced: String, code: String) {
        val codes = currencies.value
        // A code already listed only moves the base; otherwise it takes the replaced code's slot
        // or is appended. For example, [USD, EUR] with selectBase("EUR", "JPY") saves [USD, JPY]
        // with index 1.
        val next = when {
            code in codes -> codes
            replaced in codes -> codes.map { if (it == replaced) code else it }
            else -> codes + code
        }
        saveCodes(next, code)
    }

    private fun saveCodes(codes: List<String>, base: String?) {
        viewModelScope.launch {
            // indexOf gives -1 for a null or absent base, and coerceAtLeast turns that into the
            // first entry.
            rateRepository.saveCurrencySelection(codes, codes.indexOf(base).coerceAtLeast(0))
        }
    }

    /**
     * Emits null when SHOW_PAIR is false, hiding the pair; a missing key counts as shown.
     */
    val conversionPair = combine(
        rateRepository.conversionPair(),
        rateRepository.dataStore.data
            .catch { emit(emptyPreferences()) }
            .map { it[PreferenceKeys.SHOW_PAIR] ?: true },
    ) { pair, visible -> if (visible) pair else null }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    val rateChangeEnabled: StateFlow<Boolean> = rateRepository.rateChangeEnabled()
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    // Newest update time among the cached rates, or 0 when there are none
    private fun latestTimestamp(rates: Map<String, CachedRateEntry>): Long =
        rates.values.maxOfOrNull { it.fetchedAtMs } ?: 0L

    // Rates are cached against EUR, so both currencies are converted through it
    suspend fun rateChangePercent(from: String, to: String): Double? {
        // Identical currencies are treated as unchanged without reading rates.
        if (from == to) {
            return 0.0
        }
        // Reads a single snapshot of the rates rather than observing them.
        val rates = (entitlementRepository as ExchangeRateRepositoryImpl).rateRepository.observeRates().first()
        // EUR has an implicit rate of 1.0; other codes are looked up under "EUR_" plus the code,
        // for both the current and the previous rate. Any missing rate or zero divisor gives null.
        // For example, USD at 1.10 (previously 1.00) to GBP at 0.88 (previously 0.85) gives
        // crosses of 0.8 and 0.85, and (0.8 / 0.85 − 1) × 100 ≈ −5.88.
        val fromRate = if (from == "EUR") 1.0 else rates["EUR_" + from]?.rate
        val toRate = if (to == "EUR") 1.0 else rates["EUR_" + to]?.rate
        val fromPrevious = if (from == "EUR") 1.0 else rates["EUR_" + from]?.previousRate
        val toPrevious = if (to == "EUR") 1.0 else rates["EUR_" + to]?.previousRate
        if (fromRate != null && toRate != null && fromPrevious != null && toPrevious != null &&
            fromRate != 0.0 && fromPrevious != 0.0 && toPrevious != 0.0
        ) {
            val currentCross = toRate / fromRate
            val previousCross = toPrevious / fromPrevious
            if (previousCross != 0.0) {
                return (currentCross / previousCross - 1.0) * 100.0
            }
        }
        return null
    }

    /**
     * isNewInput marks a result just produced by "=", so the next digit or point starts a fresh
     * state. isFinished marks an operator just pressed, so the next entry replaces current but
     * keeps the operator and operand.
     */
    fun onKeyPressed(key: String) {
        val state = calcState.value
        val current = state.current
        val operator = state.operator
        val operand = state.operand
        val isNewInput = state.isNewInput
        val isFinished = state.isFinished
        val displayExpr = state.displayExpr

        // Comma and the Arabic decimal separator both act as the decimal point
        val normalized = if (key == "," || key == "\u066b") "." else key
        val nextState = when (normalized) {
            "." -> when {
                // Only one point is allowed; after "=" or an operator, the point starts a new "0."
                // value.
                isNewInput -> CalcState.stateFrom("0.")
                isFinished -> state.copy(current = "0.", isFinished = false)
                !current.contains('.') -> state.copy(current = current + ".")
                else -> state
            }
            "⌫" -> when {
                // Backspace does nothing on a result or while state.isBlocked(). Trimming down to
                // nothing or to a lone minus shows "0": "7" becomes "0", and "-5" becomes "-",
                // shown as "0".
                isNewInput || state.isBlocked() -> state
                else -> {
                    val trimmed = current.dropLast(1)
                    state.copy(current = if (trimmed.isEmpty() || trimmed == "-") "0" else trimmed)
                }
            }
            "C" -> CalcState.stateFrom("0")
            "±", "+/−" -> if (state.isBlocked()) state else {
                // Clearing isNewInput lets a negated result be edited further by the digit keys.
                val neg = -CalcState.parse(current)
                state.copy(current = CalcWidgetMath.formatResult(neg), isNewInput = false)
            }
            "%" -> if (state.isBlocked()) state else {
                // Divides the displayed value by 100, so "50" becomes "0.5" after formatResult.
                val percentValue = CalcState.parse(current) / 100.0
                state.copy(current = CalcWidgetMath.formatResult(percentValue), isNewInput = false)
            }
            "+", "×", "÷", "−" -> {
                // A pending operation is resolved before the new operator waits for its operand
                val value: Double
                val newCurrent: String
                val newExpr: String
                // With operand 2, operator "+" and "3" typed, pressing "×" records "2 + 3", takes
                // state.currentValue() as the new operand and waits for the next number. Pressing
                // an operator right after another one (isFinished) only swaps the operator, since
                // the operand is re-parsed from the same display.
                if (operand != null && operator != null && !isFinished) {
                    newExpr = CalcWidgetMath.formatResult(operand) + " " + operator + " " + current
                    value = state.currentValue()
                    newCurrent = CalcWidgetMath.formatResult(value)
                } else {
                    value = CalcState.parse(current)
                    newCurrent = CalcWidgetMath.formatResult(value)
                    newExpr = displayExpr
                }
                CalcState(
                    current = newCurrent,
                    operator = normalized,
                    operand = value,
                    isFinished = true,
                    displayExpr = newExpr,
                    isNewInput = false,
                )
            }
            "=" -> {
                // Evaluates only once a second operand has been typed after the operator. Setting
                // isNewInput means the next digit starts a new calculation, while displayExpr
                // keeps "a op b".
                if (operand != null && operator != null && !isFinished) {
                    val value = state.currentValue()
                    val newExpr = CalcWidgetMath.formatResult(operand) + " " + operator + " " + current

                    CalcState(
                        current = CalcWidgetMath.formatResult(value),
                        operator = null,
                        operand = null,
                        isFinished = false,
                        displayExpr = newExpr,
                        isNewInput = true,
                    )
                } else {
                    state
                }
            }
            else -> if (normalized.length == 1 && Character.isDigit(normalized[0])) {
                when {
                    isNewInput -> CalcState.stateFrom(normalized)
                    isFinished -> state.copy(current = normalized, isFinished = false)
                    current == "0" -> state.copy(current = normalized)
                    else -> state.copy(current = current + normalized)
                }
            } else {
                state
            }
        }
        calcState.value = nextState
    }

    /**
     * A code found in the passed list keeps the current amount. An unknown code falls back to
     * index 0 and resets the amount to "1". The list given by the caller, not currencies.value, is
     * saved.
     */
    fun selectCurrency(code: String, currencies: ArrayList<String>) {
        val state = calcState.value
        val index = currencies.indexOf(code)
        val selection = if (index >= 0) {
            CurrencySelection(index, state)
        } else {
            CurrencySelection(0, CalcState.stateFrom("1"))
        }
        calcState.value = selection.state
        viewModelScope.launch {
            rateRepository.saveCurrencySelection(currencies, selection.index)
        }
    }
}
