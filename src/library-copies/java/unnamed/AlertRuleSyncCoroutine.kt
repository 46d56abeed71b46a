/*
 * Runs one of four suspending jobs picked by an index fixed at construction: saving an alert rule
 * from the edit screen, passing billing purchases to a BillingManager, resizing a Glance widget,
 * or triggering a Glance widget action. Each constructor packs its inputs into the same untyped
 * owner, value and argument slots and sets the index. invoke then casts those slots back to the
 * types that index expects, so a slot holding the wrong type fails with ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.content.Context
import android.os.Bundle
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import com.android.billingclient.api.Purchase
import com.selvirix.rateglance.shared.domain.model.AlertRule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

/**
 * Coroutine body chosen by [index]: saving an alert rule, handling billing purchases,
 * resizing a Glance widget or triggering a Glance widget action.
 */
class AlertRuleSyncCoroutine private constructor(
    private val index: Int,
    private val owner: Any?,
    private val value: Any?,
    private val argument: Any?,
    private val appWidgetId: Int,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Index 1 puts the purchases in value and the manager in argument, leaving owner null and
     * appWidgetId 0.
     */
    constructor(purchases: List<Purchase>, billingManager: BillingManager) :
        this(1, null, purchases, billingManager, 0)

    constructor(viewModel: AlertEditViewModel, rule: AlertRule, state: AlertEditState) :
        this(0, viewModel, rule, state, 0)

    /**
     * The caller supplies the index: 2 expects argument to be a Bundle for resize, and any value
     * other than 0, 1 or 2 expects a String for triggerAction.
     */
    constructor(
        receiver: GlanceAppWidgetReceiver,
        context: Context,
        appWidgetId: Int,
        argument: Any?,
        index: Int,
    ) : this(index, receiver, context, argument, appWidgetId)

    override suspend fun invoke(scope: CoroutineScope) {
        when (index) {
            0 -> {
                val threshold = (argument as AlertEditState).threshold
                val rule = value as AlertRule
                val viewModel = owner as AlertEditViewModel
                val repository = viewModel.repository
                val isEditing = viewModel.isEditing
                val uiState = viewModel.uiState
                // isSaving stays true from here until the save outcome below has been computed.
                uiState.update { it.copy(isSaving = true) }
                // Existing alerts are only looked up when a new alert is created.
                val isFirstAlert = if (isEditing) {
                    false
                } else {
                    (repository as DefaultAlertRepository).dataSource.observeAlerts().first().isEmpty()
                }
                // New rules go through createAlert, whose result handleCreateResult turns into the
                // outcome. Edits are validated here first, and only a valid rule reaches
                // updateAlert.
                val outcome: SaveOutcome = if (!isEditing) {
                    val created = (repository as DefaultAlertRepository).createAlert(rule, threshold)
                    viewModel.handleCreateResult(created, isFirstAlert)
                } else {
                    val validationError = AlertRuleValidator.validate(rule)
                    val updateResult: UpdateResult = if (validationError != null) {
                        UpdateInvalid(validationError)
                    } else {
                        (repository as DefaultAlertRepository).dataSource.updateAlert(UpdateAlertRequest(rule, threshold))
                    }
                    // Example: a rule that fails validation becomes UpdateInvalid, which maps to
                    // AlertSaveFailed carrying the message built from that validation error.
                    when (updateResult) {
                        UpdateSucceeded -> AlertSaved(false)
                        UpdateFailed -> AlertSaveFailed(UnknownErrorMessage)
                        is UpdateInvalid -> AlertSaveFailed(ErrorMessage.fromValidationError(updateResult.error))
                    }
                }
                uiState.update { it.copy(isSaving = false) }
                // tryEmit does not suspend. Whether an event the flow cannot accept at once is
                // dropped depends on how the events flow is buffered.
                viewModel.events.tryEmit(outcome)
            }
            1 -> {
                val billingManager = argument as BillingManager
                @Suppress("UNCHECKED_CAST")
                val purchases = value as List<Purchase>
                // Purchases are handled in list order, and each handlePurchase call finishes
                // before the next one starts.
                for (purchase in purchases) {
                    billingManager.handlePurchase(purchase)
                }
            }
            2 -> {
                val context = value as Context
                val receiver = owner as GlanceAppWidgetReceiver
                // Both widget branches call updateManager with this coroutine's scope before they
                // use glanceAppWidget.
                receiver.updateManager(scope, context)
                receiver.glanceAppWidget.resize(context, appWidgetId, argument as Bundle)
            }
            else -> {
                val receiver = owner as GlanceAppWidgetReceiver
                val context = value as Context
                receiver.updateManager(scope, context)
                receiver.glanceAppWidget.triggerAction(context, appWidgetId, argument as String)
            }
        }
    }
}
