package unnamed

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.selvirix.rateglance.phone.presentation.alert.AlertListViewModel
import com.selvirix.rateglance.shared.domain.model.AlertRule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Whether alert notifications can show: the list's prompt and UiCallback case 2 read it. */
sealed interface NotificationStatus

enum class EnabledStatus : NotificationStatus { Enabled }

/** POST_NOTIFICATIONS is not granted and may be asked for. */
data object PermissionNeededStatus : NotificationStatus

/** Notifications of the app are off. */
data object DisabledStatus : NotificationStatus

/** The alert_v1 channel is muted. */
data object MutedStatus : NotificationStatus

/** CounterLambda of AlertComposables.d: the saved delete-mode flag starts off. */
class AlertListStateInit(@Suppress("UNUSED_PARAMETER") kind: Int) : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}

/** StateSelector kind 0: the permission answer bumps the counter the status effect is keyed on. */
class PermissionResultCounter(
    private val counter: MutableState<Int>,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        counter.value = counter.value + 1
    }
}

/**
 * PermissionLambda: reads the notification status now and on each resume (the user may come back
 * from the settings). Without the permission it is [PermissionNeededStatus] until asked once, then
 * [DisabledStatus].
 */
class NotificationStatusEffect(
    private val lifecycleOwner: LifecycleOwner,
    private val status: MutableState<NotificationStatus>,
    private val context: Context,
    private val permissionRequested: Boolean,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        status.value = read()
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) status.value = read()
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        return object : DisposableEffectResult {
            override fun dispose() {
                lifecycleOwner.lifecycle.removeObserver(observer)
            }
        }
    }

    private fun read(): NotificationStatus {
        if (Build.VERSION.SDK_INT >= 33 &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
        ) {
            return if (permissionRequested) DisabledStatus else PermissionNeededStatus
        }
        val manager = NotificationManagerCompat.from(context)
        if (!manager.areNotificationsEnabled()) return DisabledStatus
        val channel = manager.getNotificationChannelCompat("alert_v1")
        return if (channel != null && channel.importance == NotificationManagerCompat.IMPORTANCE_NONE) MutedStatus else EnabledStatus.Enabled
    }
}

/**
 * AlertScreenEffect kind 0: the toggles that did not go through. The ALERTS limit opens the
 * paywall; a vanished rule or a storage failure shows its message.
 */
class AlertScreenEffect(
    private val viewModel: AlertListViewModel,
    private val onOpenPaywall: () -> Unit,
    private val notFoundText: String,
    private val genericText: String,
    private val snackbar: SnackbarHostState,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.events.collect { result ->
            when {
                result == AlertOperationResult.Success(AlertLimitReached) -> onOpenPaywall()
                result == AlertOperationResult.Success(AlertNotFound) -> snackbar.showSnackbar(notFoundText)
                else -> snackbar.showSnackbar(genericText)
            }
        }
    }
}

/**
 * ScreenDisposeEffect kind 0: the add button. Without ALERTS, while a rule is enabled, a new one
 * could not be switched on: the paywall opens instead of the editor.
 */
class ScreenDisposeEffect(
    private val onOpenPaywall: () -> Unit,
    private val onAdd: () -> Unit,
    private val uiState: State<AlertListUiState>,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : () -> Unit {
    override fun invoke() {
        val state = uiState.value
        if (!state.isPremium && state.rules.any { (it as AlertRule).enabled }) onOpenPaywall() else onAdd()
    }
}

/** RuleRefLambda kind 4: closes the delete dialog. */
class RuleRefLambda(private val pending: MutableState<AlertRule?>, @Suppress("UNUSED_PARAMETER") kind: Int) : () -> Unit {
    override fun invoke() {
        pending.value = null
    }
}

/**
 * The alert list's cases of the merged UiCallback (cases 0-3): edit a rule, ask for the
 * notification permission, open the notification settings, ask to delete a rule.
 */
class AlertUiCallback(private val kind: Int, private val element: Any, private val argument: Any) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            0 -> (element as (String) -> Unit).invoke((argument as AlertRule).id)
            1 -> {
                val u = element as AlertListViewModel
                u.onNotificationPermissionRequested()
                (argument as ActivityResultLauncher<String>).launch("android.permission.POST_NOTIFICATIONS")
            }
            2 -> {
                val context = element as Context
                // MutedStatus opens the alert_v1 channel screen; any other status opens the
                // app-wide notification settings.
                if ((argument as State<NotificationStatus>).value == MutedStatus) {
                    openChannelSettings(context, "alert_v1")
                } else {
                    openNotificationSettings(context)
                }
            }
            else -> (element as MutableState<AlertRule?>).value = argument as AlertRule
        }
    }

    private fun openChannelSettings(context: Context, channelId: String) {
        context.startActivity(
            Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                .putExtra(Settings.EXTRA_CHANNEL_ID, channelId)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
        )
    }

    private fun openNotificationSettings(context: Context) {
        context.startActivity(
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
        )
    }
}

/** WidgetConfigLambda2 case 0: a row's switch; the change runs in the view model's scope. */
class AlertToggleLambda(private val viewModel: AlertListViewModel, private val targetRule: AlertRule) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        val ruleId = targetRule.id
        viewModel.launchToggle(AlertRuleToggleTask(viewModel, ruleId, enabled, null))
    }
}

/** The toggle's coroutine: switches the rule and reports a change that did not go through. */
class AlertRuleToggleTask(
    private val viewModel: AlertListViewModel,
    private val ruleId: String,
    private val enabled: Boolean,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.applyEnabled(ruleId, enabled)
    }
}
