package unnamed

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.selvirix.rateglance.R
import kotlinx.coroutines.CoroutineScope

/**
 * The paywall (route `billing`), written from its call (`BillingComposeUtils.BillingScreen(onBack,
 * viewModel, ...)` in UiContentLambda case 2; the first commit's body is in no file): the state
 * the first commit's EntitlementStateMapper gives, Play's plans with their buy buttons (the first
 * commit's ActivityAction and ActivityStringCallback), the trial offer while it can be claimed and
 * restore with its messages (BillingMessagesEffect, as the onboarding shows them).
 */
object BillingComposeUtils {
    /** Route `billing`: the paywall with the back-stack entry's billing view model; back pops it. */
    @JvmStatic
    @Composable
    fun billingRoute(navController: NavHostController) {
        BillingScreen({ navController.popBackStack() }, hiltViewModel<PremiumViewModel>())
    }

    @JvmStatic
    @Composable
    fun BillingScreen(onBack: () -> Unit, viewModel: PremiumViewModel) {
        val state by viewModel.uiState.collectAsState()
        val access by viewModel.container.premiumStore.collectAsState(null)
        val restoring by viewModel.billing.isRestoringFlow.collectAsState()
        val context = LocalContext.current
        val activity = context.findActivity()
        val messages = BillingMessagesEffect(
            viewModel,
            stringResource(R.string.billing_restore_success),
            stringResource(R.string.billing_restore_no_purchase),
            stringResource(R.string.billing_restore_failed),
            stringResource(R.string.billing_purchase_ack_failed),
            stringResource(R.string.billing_purchase_revoked),
            stringResource(R.string.billing_purchase_pending),
            context,
            null,
            2,
        )
        @Suppress("UNCHECKED_CAST")
        LaunchedEffect(viewModel, block = messages as suspend CoroutineScope.() -> Unit)

        Column(
            Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Rounded.ArrowBack, null) }
                Text(stringResource(R.string.paywall_title), style = MaterialTheme.typography.titleLarge)
            }
            when (val current = state) {
                LifetimeOwned -> Owned(stringResource(R.string.premium_lifetime_active), stringResource(R.string.premium_lifetime_desc))
                SubscriptionOwned -> Owned(stringResource(R.string.premium_sub_active), stringResource(R.string.premium_sub_desc))
                OwnedState -> Owned(stringResource(R.string.premium_active), null)
                is PremiumOwnedState -> {
                    Owned(stringResource(R.string.premium_active), stringResource(R.string.paywall_trial_days_left, current.offerCount))
                    Plans(viewModel, activity, current.monthlyProduct, current.yearlyProduct, current.lifetimeProduct, current.alacarteProducts)
                }
                is BillingReadyState -> Plans(viewModel, activity, current.monthlyProduct, current.yearlyProduct, current.lifetimeProduct, current.alacarteProducts)
                NoOffers -> Text(stringResource(R.string.paywall_no_offers))
                else -> Unit
            }
            if (access?.trialClaimable == true) {
                Button(onClick = { viewModel.claimTrial() }, Modifier.fillMaxWidth()) { Text(stringResource(R.string.plan_trial_cta)) }
            }
            TextButton(onClick = { viewModel.restorePurchases() }, enabled = !restoring) {
                Text(stringResource(if (restoring) R.string.onboarding_restoring else R.string.restore_purchases))
            }
        }
    }

    @Composable
    private fun Owned(title: String, description: String?) {
        Text(title, style = MaterialTheme.typography.titleMedium)
        description?.let { Text(it, style = MaterialTheme.typography.bodyMedium) }
    }

    /** Monthly, yearly and lifetime (ActivityAction selectors 0, 1, 2), then the single-feature packs. */
    @Composable
    private fun Plans(
        viewModel: PremiumViewModel,
        activity: Activity?,
        monthly: ProductInfo?,
        yearly: ProductInfo?,
        lifetime: ProductInfo?,
        packs: Map<*, *>,
    ) {
        listOf(monthly, yearly, lifetime).forEachIndexed { selector, product ->
            if (product != null && activity != null) PlanRow(product) { ActivityAction(viewModel, activity, selector).invoke() }
        }
        packs.forEach { (id, product) ->
            if (product is ProductInfo && activity != null) PlanRow(product) { ActivityStringCallback(viewModel, activity, 0).invoke(id) }
        }
    }

    @Composable
    private fun PlanRow(product: ProductInfo, onBuy: () -> Unit) {
        val details = product.details
        val price = details.oneTimePurchaseOfferDetails?.formattedPrice
            ?: details.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.lastOrNull()?.formattedPrice
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text(details.name, style = MaterialTheme.typography.titleSmall)
                price?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
            }
            Button(onClick = onBuy) { Text(stringResource(R.string.plan_buy_cta)) }
        }
    }

    private fun Context.findActivity(): Activity? = when (this) {
        is Activity -> this
        is ContextWrapper -> baseContext.findActivity()
        else -> null
    }
}
