/*
 * Runs one of two suspending jobs picked by the index its constructor sets: saving an alert rule
 * for AlertEditViewModel, or handling a list of billing purchases. The constructors store their
 * inputs in untyped owner, value and argument slots, and invoke casts them back, so a slot holding
 * the wrong type fails with ClassCastException. An index other than 0 or 1 does nothing, because
 * the when has no else branch.
 */
package unnamed

import com.android.billingclient.api.Purchase
import com.selvirix.rateglance.data.billing.BillingManager
import com.selvirix.rateglance.data.repository.AlertRuleRepositoryImpl
import com.selvirix.rateglance.phone.presentation.alert.AlertEditViewModel
import com.selvirix.rateglance.shared.domain.model.AlertRule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import unnamed.AlertEditEvent
import unnamed.AlertEditUiState
import unnamed.MessageEvent
import unnamed.RuleValidator
import unnamed.SavedEvent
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

    constructor(viewModel: AlertEditViewModel, rule: AlertRule, state: AlertEditUiState) :
        this(0, viewModel, rule, state, 0)

    override suspend fun invoke(scope: CoroutineScope) {
        when (index) {
            0 -> {
                val threshold = (argument as AlertEditUiState).threshold
                val rule = value as AlertRule
                val viewModel = owner as AlertEditViewModel
                val repository = viewModel.repository
                val isEditing = viewModel.isEditMode
                val uiState = viewModel.stateFlow
                // The isSaving flag brackets the whole save, so observers of stateFlow see it true
                // while the repository calls run.
                uiState.update { it.copy(isSaving = true) }
                // Existing alerts are only looked up when a new alert is created.
                val isFirstAlert = if (isEditing) {
                    false
                } else {
                    (repository as AlertRuleRepositoryImpl).dataSource.observeAlerts().first().isEmpty()
                }
                // Example: an edit that passes validation and gets UpdateSucceeded gives
                // SavedEvent(false), while UpdateFailed gives a MessageEvent with
                // UnknownErrorMessage.
                val outcome: AlertEditEvent = if (!isEditing) {
                    val created = (repository as AlertRuleRepositoryImpl).createAlert(rule, threshold)
                    viewModel.handleCreateResult(created, isFirstAlert)
                } else {
                    val validationError = RuleValidator.validate(rule)
                    val updateResult: UpdateResult = if (validationError != null) {
                        UpdateInvalid(validationError)
                    } else {
                        (repository as AlertRuleRepositoryImpl).dataSource.updateAlert(UpdateAlertRequest(rule, threshold))
                    }
                    when (updateResult) {
                        UpdateSucceeded -> SavedEvent(false)
                        UpdateFailed -> MessageEvent(UnknownErrorMessage)
                        is UpdateInvalid -> MessageEvent(ErrorMessage.fromValidationError(updateResult.error))
                    }
                }
                uiState.update { it.copy(isSaving = false) }
                // tryEmit does not suspend. Whether an event the flow cannot accept at once is
                // lost depends on how eventsFlow is buffered.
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
