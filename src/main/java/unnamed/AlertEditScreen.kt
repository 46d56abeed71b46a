@file:OptIn(ExperimentalMaterial3Api::class)

package unnamed

import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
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
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import com.selvirix.rateglance.R
import com.selvirix.rateglance.phone.presentation.alert.AlertEditViewModel

/**
 * The alert editor (route alert_edit?rule_id={rule_id}): the screen around the first commit's form
 * (SettingsAndAlertContent kind 0: pair, condition, threshold with the current rate, notify mode
 * with the cooldown, cancel and save), which no first-commit file holds: the scaffold with its
 * title and back, the events (saved, closed, messages) and the notification permission's answer.
 * [onClose] leaves the screen.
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
    ) { padding -> AlertEditForm(viewModel, uiState, padding, onClose) }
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

/**
 * The first commit's form (SettingsAndAlertContent kind 0) in the scaffold, with the pickers its
 * pair buttons open (the catalog's picker: the pair selector's sheets are in no file).
 */
@Composable
private fun AlertEditForm(viewModel: AlertEditViewModel, uiState: State<AlertEditUiState>, padding: PaddingValues, onClose: () -> Unit) {
    val state = uiState.value
    val pickingFrom = remember { mutableStateOf(false) }
    val pickingTo = remember { mutableStateOf(false) }
    val locale = LocalConfiguration.current.locales[0]
    val formatter = remember(locale) { NumberFormatter.forLocale(locale) }
    // The threshold shows the decimal separator the rates show.
    val decimal = NumberFormatting.formatRate(1.5, state.thousandsSeparator, state.decimalSeparator, locale)[1]
    val content = SettingsAndAlertContent(viewModel, ThresholdTransformation(decimal), uiState, pickingFrom, pickingTo, formatter, locale, onClose)
    AlertComposables.U<ComposableLambda>(-1206473305, content, currentComposer).invoke(padding, currentComposer, 0)
    val picking = if (pickingFrom.value) pickingFrom else if (pickingTo.value) pickingTo else null
    if (picking != null) {
        CurrencyPicker(
            stringResource(R.string.alert_edit_pair_label),
            { picking.value = false },
            { code ->
                if (picking === pickingFrom) viewModel.selectPair(code, state.to) else viewModel.selectPair(state.from, code)
                picking.value = false
            },
            setOf(if (picking === pickingFrom) state.to else state.from),
        )
    }
}
