@file:OptIn(ExperimentalMaterial3Api::class)

package unnamed

import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.selvirix.rateglance.R
import com.selvirix.rateglance.phone.presentation.alert.AlertEditViewModel
import com.selvirix.rateglance.shared.domain.model.AlertCondition
import com.selvirix.rateglance.shared.domain.model.NotifyMode

/**
 * The alert editor (route alert_edit?rule_id={rule_id}); the first commit holds only its bodies
 * (SettingsAndAlertContent kind 0, AlertEditorContent mode 2, both in merged groups still pending),
 * so the screen and its form are written here from them: pair, condition, threshold with the
 * current rate, notify mode with the cooldown, save. [onClose] leaves the screen.
 */
@Composable
fun AlertEditScreen(onClose: () -> Unit) {
    val viewModel: AlertEditViewModel = hiltViewModel()
    val uiState = viewModel.state.collectAsState()
    val snackbar = remember { SnackbarHostState() }
    val context = LocalContext.current
    // Whatever the answer, the rule is saved: the screen closes.
    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { onClose() }
    LaunchedEffect(viewModel) {
        viewModel.events.collect { event ->
            when (event) {
                is SavedEvent ->
                    if (event.askNotificationPermission && Build.VERSION.SDK_INT >= 33) {
                        permissionLauncher.launch("android.permission.POST_NOTIFICATIONS")
                    } else {
                        onClose()
                    }
                CloseEvent -> onClose()
                is MessageEvent -> snackbar.showSnackbar(context.getString(messageText(event.message)))
            }
        }
    }
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(if (viewModel.isEditMode) R.string.alert_edit_title else R.string.alert_add_title)) },
                navigationIcon = {
                    IconButton(onClose) { Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.alert_back_cd)) }
                },
            )
        },
        snackbarHost = { SnackbarHost(snackbar) },
    ) { padding -> AlertEditForm(viewModel, uiState, padding) }
}

/** The text of an edit message. */
private fun messageText(message: AlertEditMessage): Int = when (message) {
    SameCurrencyMessage -> R.string.alert_error_same_currency
    InvalidRateMessage -> R.string.alert_error_invalid_rate
    RejectedMessage -> R.string.alert_error_limit
    is ErrorMessage -> when (message.error) {
        RuleError.SAME_CURRENCY -> R.string.alert_error_same_currency
        RuleError.INVALID_THRESHOLD -> R.string.alert_error_invalid_rate
        else -> R.string.alert_error_generic
    }
    else -> R.string.alert_error_generic
}

/** SettingsAndAlertContent kind 0: the form in a padded scrolling column. */
@Composable
private fun AlertEditForm(viewModel: AlertEditViewModel, uiState: State<AlertEditUiState>, padding: PaddingValues) {
    val state = uiState.value
    var picking by rememberSaveable { mutableStateOf(0) }
    val locale = LocalConfiguration.current.locales[0]
    val formatter = remember(locale) { NumberFormatter.forLocale(locale) }
    Column(
        Modifier.verticalScroll(rememberScrollState()).padding(padding).padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Text(stringResource(R.string.alert_edit_pair_label), Modifier.padding(top = 8.dp), style = MaterialTheme.typography.labelLarge)
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            OutlinedButton({ picking = 1 }, Modifier.testTag("alert-from")) { Text(state.from) }
            Text("/", Modifier.padding(top = 12.dp))
            OutlinedButton({ picking = 2 }, Modifier.testTag("alert-to")) { Text(state.to) }
        }
        Text(stringResource(R.string.alert_edit_condition_label), style = MaterialTheme.typography.labelLarge)
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            FilterChip(state.condition == AlertCondition.Above, { viewModel.setCondition(AlertCondition.Above) },
                { Text(stringResource(R.string.alert_condition_above_short)) })
            FilterChip(state.condition == AlertCondition.Below, { viewModel.setCondition(AlertCondition.Below) },
                { Text(stringResource(R.string.alert_condition_below_short)) })
        }
        OutlinedTextField(
            state.thresholdText, viewModel::setTargetRateText, Modifier.fillMaxWidth().testTag("alert-threshold"),
            label = { Text(stringResource(R.string.alert_threshold_label)) },
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
        )
        state.currentRate?.let { rate ->
            val rateText = NumberFormatting.formatRate(rate, state.thousandsSeparator, state.decimalSeparator, locale)
            Text(
                stringResource(R.string.alert_current_rate_label, formatter.wrap(state.from), formatter.wrap(state.to), formatter.wrap(rateText)),
                color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall,
            )
        }
        Text(stringResource(R.string.alert_notify_mode_label), style = MaterialTheme.typography.labelLarge)
        AlertComposeHelpers.flowRow(8f, 4f, AlertComposables.U(117500347, AlertCooldownLambda(viewModel, uiState, 0), currentComposer))
        Text(
            stringResource(when (state.notifyMode) {
                NotifyMode.Once -> R.string.alert_notify_mode_once_desc
                NotifyMode.Cooldown -> R.string.alert_notify_mode_cooldown_desc
                else -> R.string.alert_notify_mode_repeat_desc
            }),
            color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall,
        )
        if (state.notifyMode == NotifyMode.Cooldown) {
            Text(stringResource(R.string.alert_cooldown_interval_label), style = MaterialTheme.typography.labelLarge)
            AlertComposeHelpers.flowRow(8f, 4f, AlertComposables.U(1934061376, AlertCooldownLambda(viewModel, uiState, 1), currentComposer))
        }
        Button(viewModel::save, Modifier.fillMaxWidth().heightIn(min = 52.dp).padding(bottom = 24.dp).testTag("alert-save"),
            enabled = !state.isSaving) {
            Text(stringResource(R.string.alert_save))
        }
    }
    if (picking != 0) {
        // The catalog's picker (the pair selector's sheets of the first commit are not in the build).
        CurrencyPicker(
            stringResource(R.string.alert_edit_pair_label),
            { picking = 0 },
            { code ->
                if (picking == 1) viewModel.selectPair(code, state.to) else viewModel.selectPair(state.from, code)
                picking = 0
            },
            setOf(if (picking == 1) state.to else state.from),
        )
    }
}
