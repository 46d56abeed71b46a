/*
 * Builds the alert list screen from its parts. The top bar's edit action flips a shared deleteMode
 * flag, the bottom bar shows the add button only outside that mode, and the content shows a
 * notification prompt above either the rule rows or the empty state. Each row gets
 * AlertToggleLambda and AlertUiCallback cases 0 and 3, while the prompt's button uses case 1 or 2.
 * A row's delete stores its rule in pendingDelete, and the dialog's confirm and cancel buttons
 * both clear it. The file-wide opt-in covers TopAppBar, an experimental Material 3 API.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package unnamed

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.selvirix.rateglance.R
import com.selvirix.rateglance.phone.presentation.alert.AlertListViewModel
import com.selvirix.rateglance.shared.domain.model.AlertRule

/**
 * The bodies of the alert list's composable lambdas that no first-commit file holds (the Java
 * lambda classes named by AlertComposables call these), written from their captures.
 */
object AlertListParts {
    /** DarkModeIconCache.g of AlertComposables.a: the add button's icon and label (ComposeLambdaSwitch case 6). */
    @JvmField
    val addAlertContent: @Composable RowScope.() -> Unit = {
        Icon(Icons.Filled.Add, null)
        Spacer(Modifier.width(8.dp))
        Text(stringResource(R.string.alert_add_cd), fontWeight = FontWeight.SemiBold)
    }

    /** DarkModeIconCache.f of AlertComposables.d: the delete dialog's title. */
    @JvmField
    val deleteTitle: @Composable () -> Unit = { Text(stringResource(R.string.alert_delete_title)) }

    /** ScreenLambda kind 1: the top bar; in delete mode the navigation icon leaves that mode. */
    @JvmStatic
    @Composable
    fun topBar(onBack: () -> Unit, deleteMode: MutableState<Boolean>) {
        // The back arrow and the edit action both write deleteMode. In delete mode a back tap only
        // clears the flag, so leaving the screen takes a second tap.
        TopAppBar(
            title = { Text(stringResource(R.string.alert_list_title)) },
            navigationIcon = {
                IconButton({ if (deleteMode.value) deleteMode.value = false else onBack() }) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.alert_back_cd))
                }
            },
            actions = {
                IconButton({ deleteMode.value = !deleteMode.value }, Modifier.testTag("alert-edit-mode")) {
                    // The icon and its description follow the flag: Close while deleting, Edit
                    // otherwise. The test tag stays the same in both states.
                    if (deleteMode.value) Icon(Icons.Filled.Close, stringResource(R.string.alert_done_cd))
                    else Icon(Icons.Filled.Edit, stringResource(R.string.alert_edit_mode_cd))
                }
            },
        )
    }

    /** ScreenLambda kind 2: the bottom bar holding the add button, hidden in delete mode. */
    @JvmStatic
    @Composable
    fun bottomBar(onAdd: () -> Unit, deleteMode: MutableState<Boolean>) {
        // The bar holds nothing while the flag is set and comes back when it clears. onAdd is
        // passed on as given, with a 16 dp padding.
        if (!deleteMode.value) {
            AlertComposables.a(0, currentComposer, onAdd, Modifier.padding(16.dp))
        }
    }

    /** ScreenTopBarLambda kind 1: the snackbar host. */
    @JvmStatic
    @Composable
    fun snackbarHost(state: SnackbarHostState) {
        SnackbarHost(state)
    }

    /**
     * ScreenContentLambda of AlertComposables.d: the notification prompt while alerts can't be
     * shown, then the rules (or the empty state).
     */
    @JvmStatic
    @Composable
    fun content(
        viewModel: AlertListViewModel,
        launcher: ManagedActivityResultLauncher<String, Boolean>,
        status: MutableState<NotificationStatus>,
        context: Context,
        uiState: State<AlertListUiState>,
        deleteMode: MutableState<Boolean>,
        onEdit: (String) -> Unit,
        padding: PaddingValues,
        pendingDelete: MutableState<AlertRule?>,
    ) {
        // The state is read once here, so the prompt and the list see the same snapshot, and a new
        // value recomposes this body.
        val state = uiState.value
        @Suppress("UNCHECKED_CAST")
        val rules = state.rules as List<AlertRule>
        Column(Modifier.fillMaxSize().padding(padding)) {
            // Any status other than EnabledStatus.Enabled shows the prompt:
            // PermissionNeededStatus, DisabledStatus or MutedStatus.
            val current = status.value
            if (current != EnabledStatus.Enabled) {
                // Asking again is pointless once asked: then only the settings can turn it on.
                val ask = current == PermissionNeededStatus && !state.notificationPermissionRequested
                Column(Modifier.fillMaxWidth().padding(16.dp, 8.dp)) {
                    // MutedStatus picks the muted text; PermissionNeededStatus and DisabledStatus
                    // share the off text.
                    Text(
                        stringResource(if (current == MutedStatus) R.string.alert_notifications_muted else R.string.alert_notifications_off),
                        style = MaterialTheme.typography.bodyMedium,
                    )
                    // For example, PermissionNeededStatus with no request yet gives the grant
                    // button, case 1: it records the request on the view model and launches the
                    // permission launcher. The same status after a request, or DisabledStatus,
                    // gives case 2, which opens the channel screen for MutedStatus and the app
                    // settings otherwise.
                    TextButton(if (ask) AlertUiCallback(1, viewModel, launcher) else AlertUiCallback(2, context, status)) {
                        Text(stringResource(if (ask) R.string.alert_permission_grant_button else R.string.alert_permission_open_settings_button))
                    }
                }
            }
            // An empty list calls AlertComposables.o instead of building the LazyColumn, and the
            // prompt above still shows.
            if (rules.isEmpty()) {
                AlertComposables.o(true, Modifier, currentComposer, 0)
            } else {
                LazyColumn(
                    Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(16.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // Rows are keyed by rule id, so a row keeps its place when rules move.
                    // Duplicate ids would make LazyColumn throw, because keys must be unique. Case
                    // 0 passes the rule's id to onEdit, and case 3 stores the rule in
                    // pendingDelete.
                    items(rules, key = { it.id }) { rule ->
                        AlertComposables.h(
                            rule, deleteMode.value, state.thousandsSeparator, state.decimalSeparator,
                            AlertToggleLambda(viewModel, rule), AlertUiCallback(0, onEdit, rule),
                            AlertUiCallback(3, pendingDelete, rule), Modifier, currentComposer, 0,
                        )
                    }
                }
            }
        }
    }

    /** AlertSheetOverlay2 kind 0: the delete dialog's confirm button. */
    @JvmStatic
    @Composable
    fun confirmDelete(viewModel: AlertListViewModel, rule: AlertRule, pending: MutableState<AlertRule?>) {
        // The delete goes to the view model by the captured rule's id, and only then is pending
        // cleared. Clearing it alone, as dismissDelete does, keeps the rule.
        TextButton({
            viewModel.delete(rule.id)
            pending.value = null
        }, Modifier.testTag("alert-delete-confirm")) { Text(stringResource(R.string.alert_delete_confirm_button)) }
    }

    /** DialogDismissLambda kind 1: the delete dialog's cancel button. */
    @JvmStatic
    @Composable
    fun dismissDelete(pending: MutableState<AlertRule?>) {
        TextButton({ pending.value = null }) { Text(stringResource(R.string.alert_cancel)) }
    }

    /**
     * AlertRuleItemContent: the row of AlertComposables.g: the pair and threshold (c), the status
     * line (i) and the on/off switch; clickable (to edit) when [clickable].
     */
    @JvmStatic
    @Composable
    fun ruleItem(
        base: String, quote: String, wrappedBase: String, wrappedQuote: String, sign: String,
        wrappedThreshold: String, status: String, enabled: Boolean, description: String,
        clickable: Boolean, onToggle: (Boolean) -> Unit, onClick: (() -> Unit)?, padding: Float,
    ) {
        // The row is clickable only when clickable is true and onClick is non-null. Without
        // either, the row takes no click, but the switch still toggles.
        val rowModifier = if (clickable && onClick != null) Modifier.clickable(onClick = onClick) else Modifier
        // With mergeDescendants, accessibility services read the row as one node with description,
        // not the title, status and switch one by one.
        Row(
            rowModifier.fillMaxWidth().padding(padding.dp).semantics(mergeDescendants = true) { contentDescription = description },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the text column whatever width the switch leaves.
            Column(Modifier.weight(1f)) {
                AlertComposables.c(base, quote, wrappedBase, wrappedQuote, sign, wrappedThreshold, null, currentComposer, 0, 64)
                AlertComposables.i(status, enabled, currentComposer, 0)
            }
            // The tag joins base and quote with nothing between them: base USD and quote JPY give
            // alert-toggle-USDJPY.
            Switch(enabled, onToggle, Modifier.testTag("alert-toggle-$base$quote"))
        }
    }

    /** AlertTitleRowContent: "USD/JPY ≥ 150" with the codes and numbers kept left to right. */
    @JvmStatic
    @Composable
    fun titleRow(modifier: Modifier, wrappedBase: String, wrappedQuote: String, sign: String, wrappedThreshold: String) {
        // The four strings are joined exactly as given, for example EUR, USD, ≤ and 1.08 give
        // EUR/USD ≤ 1.08. Any wrapping comes from the values passed in, not from this function.
        Text("$wrappedBase/$wrappedQuote $sign $wrappedThreshold", modifier, style = MaterialTheme.typography.titleMedium)
    }

    /** AlertTextContent kind 1: the delete action's icon. */
    @JvmStatic
    @Composable
    fun deleteIcon(description: String, pair: String) {
        // The description and pair are joined with a space, so each row's delete icon is read out
        // with its own pair.
        Icon(Icons.Filled.Delete, "$description $pair")
    }
}
