package unnamed

import com.android.billingclient.api.Purchase
import com.selvirix.rateglance.data.billing.BillingManager
import com.selvirix.rateglance.data.repository.AlertRuleRepositoryImpl as DefaultAlertRepository
import com.selvirix.rateglance.phone.presentation.alert.AlertEditViewModel
import com.selvirix.rateglance.shared.domain.model.AlertRule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import unnamed.AlertEditEvent as SaveOutcome
import unnamed.AlertEditUiState as AlertEditState
import unnamed.MessageEvent as AlertSaveFailed
import unnamed.RuleValidator as AlertRuleValidator
import unnamed.SavedEvent as AlertSaved

/**
 * Coroutine body chosen by [index]: saving an alert rule or handling billing purchases. (The first
 * commit's indices 2 and up, Glance's own receiver coroutine, are in src/library-copies.)
 */
class AlertRuleSyncCoroutine private constructor(
    private val index: Int,
    private val owner: Any?,
    private val value: Any?,
    private val argument: Any?,
    private val appWidgetId: Int,
) : suspend (CoroutineScope) -> Unit {

    constructor(purchases: List<Purchase>, billingManager: BillingManager) :
        this(1, null, purchases, billingManager, 0)

    constructor(viewModel: AlertEditViewModel, rule: AlertRule, state: AlertEditState) :
        this(0, viewModel, rule, state, 0)

    override suspend fun invoke(scope: CoroutineScope) {
        when (index) {
            0 -> {
                val threshold = (argument as AlertEditState).threshold
                val rule = value as AlertRule
                val viewModel = owner as AlertEditViewModel
                val repository = viewModel.repository
                val isEditing = viewModel.isEditMode
                val uiState = viewModel.stateFlow
                // isSaving is set before any repository work and cleared before the outcome event
                // goes out.
                uiState.update { it.copy(isSaving = true) }
                // Existing alerts are only looked up when a new alert is created.
                val isFirstAlert = if (isEditing) {
                    false
                } else {
                    (repository as DefaultAlertRepository).dataSource.observeAlerts().first().isEmpty()
                }
                val outcome: SaveOutcome = if (!isEditing) {
                    val created = (repository as DefaultAlertRepository).createAlert(rule, threshold)
                    viewModel.handleCreateResult(created, isFirstAlert)
                } else {
                    // An edited rule is validated first. An invalid rule becomes UpdateInvalid and
                    // never reaches updateAlert.
                    val validationError = AlertRuleValidator.validate(rule)
                    val updateResult: UpdateResult = if (validationError != null) {
                        UpdateInvalid(validationError)
                    } else {
                        (repository as DefaultAlertRepository).dataSource.updateAlert(UpdateAlertRequest(rule, threshold))
                    }
                    when (updateResult) {
                        UpdateSucceeded -> AlertSaved(false)
                        UpdateFailed -> AlertSaveFailed(UnknownErrorMessage)
                        is UpdateInvalid -> AlertSaveFailed(ErrorMessage.fromValidationError(updateResult.error))
                    }
                }
                uiState.update { it.copy(isSaving = false) }
                viewModel.eventsFlow.tryEmit(outcome)
            }
            1 -> {
                val billingManager = argument as BillingManager
                @Suppress("UNCHECKED_CAST")
                val purchases = value as List<Purchase>
                // Purchases are handled one at a time in list order. Each processPurchase call
                // finishes before the next one starts.
                for (purchase in purchases) {
                    billingManager.processPurchase(purchase)
                }
            }
        }
    }
}
