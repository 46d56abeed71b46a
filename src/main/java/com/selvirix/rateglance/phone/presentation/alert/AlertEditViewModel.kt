/*
 * Backs a screen that creates or edits an exchange-rate alert rule, and is in edit mode when the
 * saved state holds "rule_id". All form fields live in one state flow, exposed read-only to the
 * screen and raw to the editor pieces. One-shot outcomes go out through a buffered shared flow.
 * Setup loads the separator defaults (applied only to new rules) and, in edit mode, the stored
 * rule, then looks up the current rate. Rate and pair lookups each keep one job and cancel the
 * previous one. save validates the form, builds an AlertRule and turns the repository's result
 * into an event.
 */
package com.selvirix.rateglance.phone.presentation.alert

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvirix.rateglance.domain.model.DecimalSeparator
import com.selvirix.rateglance.domain.model.ThousandsSeparator
import com.selvirix.rateglance.shared.domain.model.AlertRule
import com.selvirix.rateglance.shared.domain.model.AlertCondition
import com.selvirix.rateglance.shared.domain.model.NotifyMode
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import unnamed.AlertEditEvent
import unnamed.AlertEvaluationOutcome
import unnamed.AlertOperationResult
import unnamed.AlertEditUiState
import unnamed.AlertRuleRepository
import unnamed.CloseEvent
import unnamed.CoroutineTaskLambda
import unnamed.ErrorMessage
import unnamed.InvalidRateMessage
import unnamed.LoadStatus
import unnamed.MessageEvent
import unnamed.RejectedMessage
import unnamed.SameCurrencyMessage
import unnamed.SaveResult
import unnamed.SaveResultClosed
import unnamed.SaveResultError
import unnamed.SaveResultRejected
import unnamed.SaveResultSuccess
import unnamed.SavedEvent
import unnamed.copy
import unnamed.EntitlementRepository
import unnamed.NotificationGate
@HiltViewModel
class AlertEditViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    internal val repository: AlertRuleRepository,
    internal val settingsRepository: EntitlementRepository,
    private val alertNotifier: NotificationGate,
) : ViewModel() {

    /**
     * It is read once at construction; null means a new rule.
     */
    val ruleId: String? = savedStateHandle["rule_id"]
    val isEditMode = ruleId != null

    /**
     * Both modes start in Loading. A new rule becomes Ready at once in init, while edit mode waits
     * for the stored rule.
     */
    private val _state = MutableStateFlow(AlertEditUiState(
        isEditMode,
        LoadStatus.Loading,
        "USD",
        "JPY",
        AlertCondition.Above,
        "",
        ThousandsSeparator.AUTO,
        DecimalSeparator.AUTO,
        null,
        false,
        NotifyMode.Hysteresis,
        60,
    ))
    val state = _state.asStateFlow()

    /** The state as the first commit's editor pieces (CoroutineTaskLambda) change it. */
    @JvmField
    val stateFlow: MutableStateFlow<AlertEditUiState> = _state

    /**
     * This lets an edited rule keep its original creation time in save. It is null for new rules
     * and until the stored rule has loaded.
     */
    private var existingCreatedAtMillis: Long? = null
    private var rateJob: Job? = null
    private var pairJob: Job? = null

    /**
     * With no replay, an event emitted while nothing collects is lost. The buffer of 4 only
     * absorbs slow collectors, beyond which tryEmit drops the message.
     */
    private val _events = MutableSharedFlow<AlertEditEvent>(extraBufferCapacity = 4)
    val events = _events.asSharedFlow()

    /** The events as AlertRuleSyncCoroutine's save emits them. */
    internal val eventsFlow: MutableSharedFlow<AlertEditEvent> get() = _events

    fun restartEvaluationJob() {
        // Cancelling the earlier lookup keeps a rate for a previous pair from landing after a
        // newer one.
        rateJob?.cancel()
        rateJob = viewModelScope.launch {
            // The pair is read when the coroutine runs, not when it is launched.
            val current = _state.value
            val rate = repository.latestRate(current.from, current.to)
            _state.update { it.copy(currentRate = rate) }
        }
    }

    fun setThrottleMinutes(minutes: Int) = _state.update { it.copy(cooldownMinutes = minutes) }

    init {
        viewModelScope.launch {
            // first takes one value. Defaults are fetched in both modes but applied only to new
            // rules.
            val defaults = settingsRepository.settingsStore.separatorSettings().first()
            if (!isEditMode) _state.update {
                it.copy(thousandsSeparator = defaults.first, decimalSeparator = defaults.second)
            }
        }

        if (isEditMode) {
            viewModelScope.launch {
                // Only the first snapshot is searched. If the id is not found, the screen stays in
                // Loading and no rate lookup starts.
                val rules = repository.observeAll().first()
                val rule = rules.firstOrNull { it.id == ruleId } ?: return@launch
                existingCreatedAtMillis = rule.createdAtMs
                _state.update {
                    it.copy(
                        from = rule.from,
                        to = rule.to,
                        condition = rule.condition,
                        thresholdText = rule.threshold.toString(),
                        notifyMode = rule.notifyMode,
                        cooldownMinutes = rule.cooldownMinutes ?: 60,
                        loadStatus = LoadStatus.Ready,
                    )
                }
                // The lookup starts after the state is updated, so it reads the loaded rule's
                // pair.
                restartEvaluationJob()
            }
        } else {
            // A new rule is ready immediately, and its rate lookup uses the default USD/JPY pair.
            _state.update { it.copy(loadStatus = LoadStatus.Ready) }
            restartEvaluationJob()
        }
    }

    /**
     * Another pair (the first commit's CoroutineTaskLambda, kind 2): the form starts
     * afresh, Above and Hysteresis, its threshold prefilled with the pair's rate when there is one.
     */
    @Suppress("UNCHECKED_CAST")
    fun selectPair(from: String, to: String) {
        // Rapid selections apply only the latest pair, because cancelling during latestRate stops
        // the earlier one before its editor piece runs.
        pairJob?.cancel()
        pairJob = viewModelScope.launch {
            val currentRate = repository.latestRate(from, to)
            (CoroutineTaskLambda(this@AlertEditViewModel, from, to, currentRate, null) as suspend CoroutineScope.() -> Unit).invoke(this)
        }
    }

    fun setCondition(condition: AlertCondition) {
        _state.update { it.copy(condition = condition) }
    }

    fun setNotifyMode(mode: NotifyMode) {
        _state.update { it.copy(notifyMode = mode) }
    }

    fun setThresholdText(text: String) {
        _state.update { it.copy(thresholdText = text) }
    }

    /** The pair the other way round, as [selectPair] sets one. */
    fun swapPair() = _state.value.let { selectPair(it.to, it.from) }

    fun save() {
        val state = _state.value
        // Checked before parsing, so a same-currency pair is reported even when the threshold text
        // is invalid.
        if (state.from == state.to) {
            _events.tryEmit(MessageEvent(SameCurrencyMessage))
            return
        }
        val amount = parseAmount(state.thresholdText)
        if (amount == null) {
            _events.tryEmit(MessageEvent(InvalidRateMessage))
            return
        }
        // Edit mode reuses ruleId, and a new rule gets a random UUID. Cooldown minutes are kept
        // only for the Cooldown mode, otherwise null.
        val rule = AlertRule(
            ruleId ?: UUID.randomUUID().toString(),
            state.from,
            state.to,
            amount,
            state.condition,
            true,
            existingCreatedAtMillis ?: System.currentTimeMillis(),
            null,
            state.notifyMode,
            if (state.notifyMode == NotifyMode.Cooldown) state.cooldownMinutes else null,
            null,
        )
        // A new rule (not edit mode) asks the notification gate as the event is built; the
        // suspending emit waits for buffer space.
        viewModelScope.launch {
            val result = SaveResult.of(repository.save(rule))
            _events.emit(toEvent(result, !state.isEditMode))
        }
    }

    /** Maps the outcome of a save to the event shown by the screen. */
    private suspend fun toEvent(result: SaveResult, checkNotifier: Boolean): AlertEditEvent = when (result) {
        // Because of the short-circuit, requestPermission is called only when checkNotifier is
        // true.
        SaveResultSuccess -> SavedEvent(checkNotifier && alertNotifier.requestPermission())
        SaveResultClosed -> CloseEvent
        SaveResultRejected -> MessageEvent(RejectedMessage)
        is SaveResultError -> MessageEvent(ErrorMessage.fromError(result.error))
    }

    /** A created rule's outcome as an event; the notification gate is asked for the first alert only. */
    internal suspend fun handleCreateResult(result: AlertOperationResult<AlertEvaluationOutcome>, isFirstAlert: Boolean): AlertEditEvent =
        toEvent(SaveResult.of(result), isFirstAlert)

    companion object {
        fun parseAmount(text: String): Double? {
            // The comma and the Arabic decimal separator both become a dot, so " 2,5 " parses as
            // 2.5.
            val cleaned = text.trim().replace(',', '.').replace('٫', '.')
            val value = cleaned.toDoubleOrNull() ?: return null
            // Text such as "NaN" or "Infinity" parses but is rejected here, and zero or negative
            // values like "-3" are rejected next.
            if (!value.isFinite()) return null
            if (value <= 0) return null
            return value
        }
    }
}
