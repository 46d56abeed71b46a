@file:OptIn(ExperimentalMaterial3Api::class, ExperimentalLayoutApi::class)

package unnamed

import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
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
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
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
    val state by viewModel.state.collectAsState()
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
    ) { padding -> AlertEditForm(viewModel, state, padding) }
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
private fun AlertEditForm(viewModel: AlertEditViewModel, state: AlertEditUiState, padding: PaddingValues) {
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
        FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            for ((mode, label) in listOf(
                NotifyMode.Hysteresis to R.string.alert_notify_mode_repeat,
                NotifyMode.Cooldown to R.string.alert_notify_mode_cooldown,
                NotifyMode.Once to R.string.alert_notify_mode_once,
            )) {
                FilterChip(state.notifyMode == mode, { viewModel.setNotifyMode(mode) }, { Text(stringResource(label)) })
            }
        }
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
            FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                for ((minutes, label) in listOf(
                    60 to R.string.alert_cooldown_1h, 240 to R.string.alert_cooldown_4h,
                    720 to R.string.alert_cooldown_12h, 1440 to R.string.alert_cooldown_24h,
                )) {
                    FilterChip(state.cooldownMinutes == minutes, { viewModel.setThrottleMinutes(minutes) }, { Text(stringResource(label)) })
                }
            }
        }
        Button(viewModel::save, Modifier.fillMaxWidth().heightIn(min = 52.dp).padding(bottom = 24.dp).testTag("alert-save"),
            enabled = !state.isSaving) {
            Text(stringResource(R.string.alert_save))
        }
    }
    if (picking != 0) {
        AlertDialog(
            onDismissRequest = { picking = 0 },
            confirmButton = {},
            dismissButton = { TextButton({ picking = 0 }) { Text(stringResource(R.string.alert_cancel)) } },
            text = {
                LazyColumn {
                    items(Currencies.currencies, key = { it.code }) { currency ->
                        Text(
                            "${currency.code}  ${currency.name}",
                            Modifier.fillMaxWidth().clickable {
                                if (picking == 1) viewModel.selectPair(currency.code, state.to) else viewModel.selectPair(state.from, currency.code)
                                picking = 0
                            }.padding(vertical = 12.dp),
                        )
                    }
                }
            },
        )
    }
}
