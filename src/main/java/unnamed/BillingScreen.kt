/*
 * Builds the paywall screen in Compose. The route composable pairs BillingScreen with a Hilt view
 * model for the current back-stack entry and a back action that pops the stack. BillingScreen
 * turns the view model's flows into Compose state, starts the restore and purchase message effect,
 * and counts itself open in the view model's prefs while composed. It then passes remembered state
 * holders to PremiumSectionContent, which fills the Scaffold body. purchaseSection forwards part
 * of its arguments to PurchaseSection, which stacks the running-offer note, PlanRow entries and
 * the restore button.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.SystemClock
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
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TopAppBar
import com.selvirix.rateglance.phone.presentation.common.PaywallLaunchContext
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
 * viewModel, ...)` in UiContentLambda case 2): a Scaffold whose body is the first commit's
 * [PremiumSectionContent] over the view model's state, the launch context's gated-feature sheet,
 * the restore messages (BillingMessagesEffect, as the onboarding shows them) and the trial offer
 * while it can be claimed. The body's plan card ([purchaseSection]) and owned card
 * ([activeStatusCard]) are in no first-commit file and were written from its calls.
 */
object BillingComposeUtils {
    /** Route `billing`: the paywall with the back-stack entry's billing view model; back pops it. */
    @JvmStatic
    @Composable
    fun billingRoute(navController: NavHostController) {
        // popBackStack returns a Boolean; wrapping it in a lambda fits the () -> Unit back action
        // and drops that result.
        BillingScreen({ navController.popBackStack() }, hiltViewModel<PremiumViewModel>())
    }

    /**
     * The opt-in covers TopAppBar, an experimental Material 3 API. Flows are read first, then the
     * message effect and open counter start, then the holders are remembered, and only then is the
     * body content built, since PremiumSectionContent takes those holders as arguments.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @JvmStatic
    @Composable
    fun BillingScreen(onBack: () -> Unit, viewModel: PremiumViewModel) {
        // state, snapshot and trialFlag are kept as State holders rather than delegated values, so
        // the holders themselves can be passed on to PremiumSectionContent below.
        val state = viewModel.uiState.collectAsState()
        // Starts at null before the store emits; the trial button compares trialClaimable with
        // true, so a null access hides the button instead of failing.
        val access by viewModel.container.premiumStore.collectAsState(null)
        val snapshot = viewModel.priceState.collectAsState()
        val trialFlag = viewModel.activeOffers.collectAsState()
        val context = LocalContext.current
        // Null when no Activity sits in the context's wrapper chain; the null is passed on to
        // PremiumSectionContent as is.
        val activity = context.findActivity()
        // The six messages are resolved here because stringResource may only be called during
        // composition; the returned object then serves as the LaunchedEffect block.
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
        // Keyed on the view model, so the message effect starts once per view model, is not
        // restarted by recomposition, and is cancelled when the screen leaves composition.
        @Suppress("UNCHECKED_CAST")
        LaunchedEffect(viewModel, block = messages as suspend CoroutineScope.() -> Unit)

        // SwitchCallback case 16: each open of the paywall counts and records its time for the review
        // check (no review is asked for while a paywall is open); closing it takes the count back.
        DisposableEffect(viewModel) {
            // Incrementing on entry and decrementing in onDispose keeps activeCount equal to the
            // number of paywalls in composition: two stacked paywalls give 2, and it returns to 0
            // only after both leave.
            viewModel.prefs.activeCount.incrementAndGet()
            // elapsedRealtime counts from boot and ignores wall-clock changes, so anything
            // comparing against this value must use the same clock.
            viewModel.prefs.lastBillingLaunchMs.set(SystemClock.elapsedRealtime())
            onDispose { viewModel.prefs.activeCount.decrementAndGet() }
        }

        // The launch context the billing request asked for: a gated one opens its feature sheet.
        val launchContext = remember { viewModel.savedState.launchContext }
        // Only a non-null context other than STANDARD and PLAN_BROWSER counts as gated: null gives
        // false, STANDARD gives false, and any other enum value gives true, which opens the
        // feature sheet on first composition.
        val gated = launchContext != null && launchContext != PaywallLaunchContext.STANDARD && launchContext != PaywallLaunchContext.PLAN_BROWSER
        // These remember calls have no keys, so gateShown and gateName take the launch context's
        // values once; a later change to savedState is not picked up while the screen stays
        // composed.
        val gateShown = remember { mutableStateOf(gated) }
        val gateName = remember { mutableStateOf(launchContext?.name) }
        val showDialog = remember { mutableStateOf(false) }
        val featureName = remember { mutableStateOf<String?>(null) }
        val upgradePressed = remember { mutableStateOf(false) }
        val restorePressed = remember { mutableStateOf(false) }
        val emailTarget = remember { mutableStateOf<Any?>(null) }
        val snackbar = remember { SnackbarHostState() }
        // Every restore outcome, success or failure, clears restorePressed, which re-enables the
        // restore button and stops its spinning label.
        LaunchedEffect(viewModel) { viewModel.restoreOutcomes.collect { restorePressed.value = false } }
        // Rebuilt on each recomposition; its arguments are positional, so their order must match
        // PremiumSectionContent's constructor exactly.
        val content = PremiumSectionContent(
            showDialog, viewModel, gateShown, featureName, upgradePressed, restorePressed, onBack, emailTarget,
            activity, gateName, snapshot as MutableState<*>, snackbar, state as MutableState<*>, trialFlag as MutableState<*>,
        )
        // The body runs the prebuilt content with the Scaffold's inner padding, so the top bar and
        // trial button do not cover it.
        Scaffold(
            topBar = {
                TopAppBar(
                    title = { Text(stringResource(R.string.paywall_title)) },
                    navigationIcon = { IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Rounded.ArrowBack, null) } },
                )
            },
            bottomBar = {
                if (access?.trialClaimable == true && state.value == NoOffers) {
                    // Shown only while access says the trial can be claimed and the state is
                    // NoOffers; in every other state, including a running offer, the bar stays
                    // empty.
                    Button(onClick = { viewModel.claimTrial() }, Modifier.fillMaxWidth().padding(16.dp)) { Text(stringResource(R.string.plan_trial_cta)) }
                }
            },
            snackbarHost = { SnackbarHost(snackbar) },
        ) { padding -> content.invoke(padding, currentComposer, 0) }
    }

    /** An owned plan's card: its label and what it means. */
    @JvmStatic
    @Composable
    fun activeStatusCard(modifier: Modifier, label: String, supporting: String) {
        Column(modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Owned(label, supporting)
        }
    }

    /**
     * The plan card: the running offer's days left ([badge]), Play's plans and single-feature packs
     * not owned yet, the trial offer while it can be claimed ([previewMode]: [onSponsorClick]
     * opens its dialog) and restore (its label spins while [restorePressed]).
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun purchaseSection(
        modifier: Modifier, onBack: () -> Unit, restorePressed: Boolean, onRestoreClick: () -> Unit, upgradePressed: Boolean,
        featureName: String?, onUpgradeClick: () -> Unit, onFeatureClick: (Any?) -> Unit, badge: Int?, previewMode: Boolean,
        onSponsorClick: () -> Unit, monthlyProduct: ProductInfo?, yearlyProduct: ProductInfo?, lifetimeProduct: ProductInfo?,
        alacarteProducts: java.util.LinkedHashMap<*, *>, ownedUnlocks: Set<*>, purchaseEnabled: Boolean, onMonthly: () -> Unit,
        onYearly: () -> Unit, onLifetime: () -> Unit, onProduct: (String) -> Unit, onRestorePurchases: () -> Unit,
        showPaywall: Boolean?, composer: Composer, changed: Int, changed1: Int,
    ) = withComposer(composer) {
        // Only the arguments PurchaseSection uses are passed on; onBack, upgradePressed,
        // featureName, onUpgradeClick, onFeatureClick, showPaywall and the changed masks are
        // dropped, and the call runs inside withComposer with the given composer.
        PurchaseSection(
            modifier, restorePressed, onRestoreClick, badge, previewMode, onSponsorClick, monthlyProduct, yearlyProduct,
            lifetimeProduct, alacarteProducts, ownedUnlocks, purchaseEnabled, onMonthly, onYearly, onLifetime, onProduct, onRestorePurchases,
        )
    }

    @Composable
    private fun PurchaseSection(
        modifier: Modifier,
        restorePressed: Boolean,
        onRestoreClick: () -> Unit,
        badge: Int?,
        previewMode: Boolean,
        onSponsorClick: () -> Unit,
        monthlyProduct: ProductInfo?,
        yearlyProduct: ProductInfo?,
        lifetimeProduct: ProductInfo?,
        alacarteProducts: java.util.LinkedHashMap<*, *>,
        ownedUnlocks: Set<*>,
        purchaseEnabled: Boolean,
        onMonthly: () -> Unit,
        onYearly: () -> Unit,
        onLifetime: () -> Unit,
        onProduct: (String) -> Unit,
        onRestorePurchases: () -> Unit,
    ) {
        // verticalScroll comes before padding, so the 16 dp padding scrolls with the content
        // instead of framing it.
        Column(
            modifier.verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            badge?.let { Owned(stringResource(R.string.premium_active), stringResource(R.string.paywall_trial_days_left, it)) }
            // Plans appear in a fixed order (monthly, yearly, lifetime), each only if its product
            // is present; with all three null none is drawn.
            listOf(monthlyProduct to onMonthly, yearlyProduct to onYearly, lifetimeProduct to onLifetime).forEach { (product, onBuy) ->
                if (product != null) PlanRow(product, purchaseEnabled, onBuy)
            }
            // Runs in the map's insertion order; an entry is skipped when its value is not a
            // ProductInfo or its key is already in ownedUnlocks. The key is cast to String for
            // onProduct, so keys must be strings.
            alacarteProducts.forEach { (id, product) ->
                if (product is ProductInfo && id !in ownedUnlocks) PlanRow(product, purchaseEnabled) { onProduct(id as String) }
            }
            if (previewMode) {
                Button(onClick = onSponsorClick, Modifier.fillMaxWidth()) { Text(stringResource(R.string.plan_trial_cta)) }
            }
            // onRestoreClick runs before onRestorePurchases so the pressed flag is set first; the
            // button then stays disabled until that flag is cleared, which blocks a second restore
            // while one runs.
            TextButton(onClick = { onRestoreClick(); onRestorePurchases() }, enabled = !restorePressed) {
                Text(stringResource(if (restorePressed) R.string.onboarding_restoring else R.string.restore_purchases))
            }
        }
    }

    @Composable
    private fun Owned(title: String, description: String?) {
        Text(title, style = MaterialTheme.typography.titleMedium)
        description?.let { Text(it, style = MaterialTheme.typography.bodyMedium) }
    }

    @Composable
    private fun PlanRow(product: ProductInfo, enabled: Boolean, onBuy: () -> Unit) {
        val details = product.details
        // The one-time price comes first; otherwise the first subscription offer's last pricing
        // phase, which in Play Billing is the recurring phase after any trial or intro phases. A
        // plan with a free trial and then a yearly charge shows the yearly price; with neither
        // kind of offer, price is null and no price line is drawn.
        val price = details.oneTimePurchaseOfferDetails?.formattedPrice
            ?: details.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.lastOrNull()?.formattedPrice
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) gives the name and price whatever width the buy button leaves.
            Column(Modifier.weight(1f)) {
                Text(details.name, style = MaterialTheme.typography.titleSmall)
                price?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
            }
            Button(onClick = onBuy, enabled = enabled) { Text(stringResource(R.string.plan_buy_cta)) }
        }
    }

    /**
     * Unwraps ContextWrapper base contexts until an Activity is found, and returns null when the
     * chain ends at a context that is neither.
     */
    private fun Context.findActivity(): Activity? = when (this) {
        is Activity -> this
        is ContextWrapper -> baseContext.findActivity()
        else -> null
    }
}
