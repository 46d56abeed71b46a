package com.selvirix.rateglance.phone.presentation.billing

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.res.stringResource
import com.selvirix.rateglance.R
import com.selvirix.rateglance.phone.presentation.common.PaywallLaunchContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.PremiumViewModel
import unnamed.withComposer

// The pieces the first commit's paywall body (unnamed/PremiumSectionContent) calls and no file
// holds, written from its calls: the lambdas it remembers, the feature dialog, the gated-feature
// sheet and the e-mail prompt.

/** Who the e-mail prompt writes to: ordinal 0 a contribution, 1 a core user. */
enum class EmailTarget { CONTRIBUTION, CORE_USER }

/** Case 18 of the merged UiCallback: closes the feature dialog and starts the view model's trial. */
class UiCallback(@Suppress("UNUSED_PARAMETER") kind: Int, private val viewModel: PremiumViewModel, private val showDialog: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showDialog.value = false
        viewModel.claimTrial()
    }
}

/** Sets [flag]: kind 27 (the feature dialog's cancel) clears it, every other kind sets it. */
class FlagSetterLambda(private val flag: MutableState<Boolean>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        flag.value = kind != 27
    }
}

/** Kinds 0 and 1 open the e-mail prompt for [EmailTarget] 0 or 1; kind 2 closes the gated-feature sheet; kind 3 closes the prompt. */
class FlagLambda(private val state: MutableState<Any?>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        state.value = when (kind) {
            0 -> EmailTarget.CONTRIBUTION
            1 -> EmailTarget.CORE_USER
            2 -> false
            else -> null
        }
    }
}

/** The prompt's target as [onFeatureClick] hands it (kinds 6, 7). */
class ToggleLambda(private val state: MutableState<Any?>, @Suppress("UNUSED_PARAMETER") kind: Int) : (Any?) -> Unit {
    override fun invoke(target: Any?) {
        state.value = target
    }
}

/** An action that does nothing (kind 16: no offer to start while one runs). */
class NoOpLambda(@Suppress("UNUSED_PARAMETER") kind: Int) : () -> Unit {
    override fun invoke() = Unit
}

/** The paywall's restore (kinds 0, 1). */
class RestoreAction(private val viewModel: PremiumViewModel, @Suppress("UNUSED_PARAMETER") kind: Int) : () -> Unit {
    override fun invoke() = viewModel.restorePurchases()
}

/** Closes the gated-feature sheet and leaves the paywall (kind 1). */
class DismissLambda(private val onBack: () -> Unit, private val sheetShown: MutableState<Boolean>, @Suppress("UNUSED_PARAMETER") kind: Int) : () -> Unit {
    override fun invoke() {
        sheetShown.value = false
        onBack()
    }
}

/**
 * The gated-feature sheet's two ways on to the plans: all plans (no feature named, restore
 * unpressed) or the plans for the sheet's [feature].
 */
class FeatureLambda private constructor(
    private val feature: PaywallLaunchContext?,
    private val sheetShown: MutableState<Boolean>,
    private val featureName: MutableState<String?>,
    private val upgradePressed: MutableState<Boolean>,
    private val restorePressed: MutableState<Boolean>?,
) : () -> Unit {
    constructor(sheetShown: MutableState<Boolean>, featureName: MutableState<String?>, upgradePressed: MutableState<Boolean>, restorePressed: MutableState<Boolean>) :
        this(null, sheetShown, featureName, upgradePressed, restorePressed)

    constructor(feature: PaywallLaunchContext, sheetShown: MutableState<Boolean>, featureName: MutableState<String?>, upgradePressed: MutableState<Boolean>) :
        this(feature, sheetShown, featureName, upgradePressed, null)

    override fun invoke() {
        sheetShown.value = false
        featureName.value = feature?.name
        upgradePressed.value = true
        restorePressed?.value = false
    }
}

/** Opens a mail app on the prompt's subject and body (with the tier); without one, says so. */
class EmailLambda(
    private val context: Context,
    private val subject: String,
    private val body: String,
    private val tier: String,
    private val scope: CoroutineScope,
    private val target: MutableState<Any?>,
    private val snackbar: SnackbarHostState,
    private val noEmailApp: String,
) : () -> Unit {
    override fun invoke() {
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
            .putExtra(Intent.EXTRA_SUBJECT, subject)
            .putExtra(Intent.EXTRA_TEXT, body + "\n" + tier)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        target.value = null
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            scope.launch { snackbar.showSnackbar(noEmailApp) }
        }
    }
}

object FeatureGateKt {
    @JvmStatic
    fun areEqual(first: Any?, second: Any?): Boolean = first == second

    /** The gated-feature sheet for [feature]: on to its plans, all plans, an e-mail, or away. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun featureGate(
        feature: PaywallLaunchContext,
        onAllPlans: () -> Unit,
        onFeaturePlans: () -> Unit,
        onLeave: () -> Unit,
        onContribute: () -> Unit,
        onCoreUser: () -> Unit,
        onClose: () -> Unit,
        composer: Composer,
        changed: Int,
    ) = withComposer(composer) {
        AlertDialog(
            onDismissRequest = onClose,
            title = { Text(stringResource(featureTitle(feature))) },
            text = {
                Column {
                    TextButton(onClick = onAllPlans) { Text(stringResource(R.string.paywall_all_plans)) }
                    TextButton(onClick = onContribute) { Text(stringResource(R.string.contribution_email_subject)) }
                    TextButton(onClick = onCoreUser) { Text(stringResource(R.string.core_user_email_subject)) }
                }
            },
            confirmButton = { TextButton(onClick = onFeaturePlans) { Text(stringResource(R.string.paywall_see_plans)) } },
            dismissButton = { TextButton(onClick = onLeave) { Text(stringResource(R.string.paywall_not_now)) } },
        )
    }

    private fun featureTitle(feature: PaywallLaunchContext): Int = when (feature) {
        PaywallLaunchContext.GATED_WATCH_FEATURES -> R.string.paywall_gate_watch
        PaywallLaunchContext.GATED_CALCULATOR_WIDGET -> R.string.paywall_gate_calculator_widget
        PaywallLaunchContext.GATED_RATE_LIST_WIDGET -> R.string.paywall_gate_rate_list_widget
        PaywallLaunchContext.GATED_RATE_CARD_WIDGET -> R.string.paywall_gate_rate_widget
        else -> R.string.paywall_gate_feature
    }
}

object MathClampKt {
    /** The trial's feature dialog: start the trial, or cancel. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun showFeatureDialog(onStart: () -> Unit, onCancel: () -> Unit, composer: Composer, changed: Int) = withComposer(composer) {
        AlertDialog(
            onDismissRequest = onCancel,
            title = { Text(stringResource(R.string.paywall_trial_dialog_title)) },
            confirmButton = { TextButton(onClick = onStart) { Text(stringResource(R.string.plan_trial_cta)) } },
            dismissButton = { TextButton(onClick = onCancel) { Text(stringResource(R.string.paywall_not_now)) } },
        )
    }
}

object CoroutineScopeUtils {
    /** The e-mail prompt for [target]: send, or close. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun emailButton(target: EmailTarget, onSend: () -> Unit, onDismiss: () -> Unit, composer: Composer, changed: Int) = withComposer(composer) {
        AlertDialog(
            onDismissRequest = onDismiss,
            title = { Text(stringResource(if (target == EmailTarget.CONTRIBUTION) R.string.contribution_email_subject else R.string.core_user_email_subject)) },
            confirmButton = { TextButton(onClick = onSend) { Text(stringResource(R.string.paywall_send_email)) } },
            dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.paywall_not_now)) } },
        )
    }
}

object ProgressIndicators {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun circularProgress(composer: Composer, changed: Int) = withComposer(composer) { CircularProgressIndicator() }
}

object RememberHolder {
    /** rememberCoroutineScope(), as the lowered body keeps it. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun coroutineScope(composer: Composer, changed: Int): CoroutineScope = withComposer(composer) { rememberCoroutineScope() }
}
