package com.selvirix.rateglance.phone.presentation.alert

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvirix.rateglance.domain.model.DecimalSeparator
import com.selvirix.rateglance.domain.model.PremiumFeature
import com.selvirix.rateglance.domain.model.ThousandsSeparator
import com.selvirix.rateglance.shared.domain.model.AlertRule
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import unnamed.AlertEvaluationOutcome
import unnamed.AlertListUiState
import unnamed.AlertOperationResult
import unnamed.AlertRuleRepository
import unnamed.AlertRuleToggleTask
import unnamed.EntitlementRepository
import unnamed.NotificationGate
import unnamed.RulesUpdated
import unnamed.SettingsCombiner

/** The alert list: the rules, whether more than one may run, and the number format. */
class AlertListViewModel(
    private val alertRuleRepository: AlertRuleRepository,
    private val exchangeRateRepository: EntitlementRepository,
    private val notificationGate: NotificationGate,
) : ViewModel() {

    @Suppress("UNCHECKED_CAST")
    val uiState: StateFlow<AlertListUiState> = combine(
        alertRuleRepository.observeAll(),
        exchangeRateRepository.observeFeatureAccess(PremiumFeature.ALERTS),
        exchangeRateRepository.settingsStore.observeNotificationPermissionRequested(),
        exchangeRateRepository.settingsStore.separatorSettings(),
        SettingsCombiner(5, null) as suspend (List<AlertRule>, Boolean, Boolean, Pair<ThousandsSeparator, DecimalSeparator>) -> AlertListUiState,
    ).stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5_000),
        AlertListUiState(emptyList<AlertRule>(), false, ThousandsSeparator.AUTO, DecimalSeparator.AUTO, false),
    )

    private val _events = MutableSharedFlow<AlertOperationResult<AlertEvaluationOutcome>>(extraBufferCapacity = 4)

    /** Toggles that did not go through: the rule is gone, it needs the ALERTS feature, or storage failed. */
    val events = _events.asSharedFlow()

    fun setEnabled(ruleId: String, enabled: Boolean) {
        launchToggle(AlertRuleToggleTask(this, ruleId, enabled, null))
    }

    /** Runs a row switch's [AlertRuleToggleTask] in this view model's scope. */
    fun launchToggle(task: AlertRuleToggleTask) {
        viewModelScope.launch(block = task)
    }

    /** The toggle's work: switch the rule, and report a change that did not go through. */
    suspend fun applyEnabled(ruleId: String, enabled: Boolean) {
        val result = alertRuleRepository.setAlertEnabled(ruleId, enabled)
        if (result != AlertOperationResult.Success(RulesUpdated)) _events.emit(result)
    }

    fun delete(ruleId: String) {
        viewModelScope.launch { alertRuleRepository.delete(ruleId) }
    }

    /** Called as the screen asks for POST_NOTIFICATIONS, so it knows later that it has asked. */
    fun onNotificationPermissionRequested() {
        viewModelScope.launch { exchangeRateRepository.settingsStore.setNotificationPermissionRequested() }
    }
}
