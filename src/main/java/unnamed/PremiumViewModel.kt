/*
 * Backs a premium paywall screen by turning the entitlement repository's premium store and the
 * billing manager's product, ownership and restore flows into eagerly shared StateFlows. It also
 * exposes actions that launch Play Billing purchases, restore purchases and claim the trial. Every
 * purchase method reads the current product map from billing.productDetailsFlow and looks up a
 * fixed or given product id. Each one returns silently when the product or a required offer or
 * price is missing. The billing connection is requested in init, before any action can run, and
 * coroutine work runs in the view model's own scope.
 */
package unnamed

import android.app.Activity

import androidx.compose.runtime.MutableState
import androidx.lifecycle.ViewModel
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetails.PricingPhase
import com.selvirix.rateglance.data.billing.BillingManager
import com.selvirix.rateglance.data.billing.QueryPurchasesOutcome
import com.selvirix.rateglance.phone.presentation.common.InAppReviewManager
import com.selvirix.rateglance.phone.presentation.common.PaywallLaunchRequest
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import unnamed.EntitlementRepository
import unnamed.EntitlementStateMapper
import unnamed.PremiumViewModelSupport.CombinedFlow
import unnamed.PremiumViewModelSupport.CommonOps
import unnamed.PremiumViewModelSupport.CoroutineLauncher
import unnamed.PremiumViewModelSupport.EqualityPolicies
import unnamed.PremiumViewModelSupport.FlowOps
import unnamed.PremiumViewModelSupport.ListOps
import unnamed.PremiumViewModelSupport.OfferHelper
import unnamed.PremiumViewModelSupport.PairedFlow
import unnamed.PremiumViewModelSupport.PairingLambda
import unnamed.PremiumViewModelSupport.PremiumTaskLambda
import unnamed.PremiumViewModelSupport.PremiumUiStates
import unnamed.PremiumViewModelSupport.SharingPolicies
import unnamed.PremiumViewModelSupport.StateFactory
import unnamed.PremiumViewModelSupport.TextChecks
import unnamed.PremiumViewModelSupport.TripleCombineLambda
import unnamed.PremiumViewModelSupport.trialDaysLeft

@HiltViewModel
open class PremiumViewModel(
    val billing: BillingManager,
    val container: EntitlementRepository,
    @JvmField val prefs: InAppReviewManager,
    val savedState: PaywallLaunchRequest
) : ViewModel() {


    val premiumStatus: StateFlow<OpenClaimAndAck?> =
        savedState.status


    /**
     * Only the trialClaimable field of each store value; it stays null until the store first
     * emits, because sharing starts eagerly with a null seed.
     */
    val activeOffers: StateFlow<Boolean?> = FlowOps.stateIn(
        container.premiumStore.map { it.trialClaimable },
        CommonOps.scopeOf(this),
        SharingPolicies.eagerly(),
        null
    )


    val priceState: StateFlow<Any?> = FlowOps.stateIn(
        FlowOps.distinct(
            container.premiumStore
        ),
        CommonOps.scopeOf(this),
        SharingPolicies.eagerly(),
        null
    )

    /**
     * Combines four inputs through EntitlementStateMapper: the premium flag; the product map with
     * each value wrapped in ProductInfo; a nested combination of the distinct entitlement with the
     * ownership-reconciled and restoring flags; and a pair of whether a trial expiry is set
     * (trialExpiryMs above 0) with the days left from trialDaysLeft. It starts as
     * PremiumUiStates.INITIAL.
     */
    @JvmField
    val uiState: StateFlow<Any?> = FlowOps.stateIn(
        CombinedFlow(
            6,
            arrayOf<Flow<*>>(
                container.premiumStore.map { it.isPremium },
                billing.productDetailsFlow.map { products -> products.mapValues { unnamed.ProductInfo(it.value) } },
                CombinedFlow(
                    5,
                    arrayOf<Flow<*>>(
                        FlowOps.distinct(container.premiumStore.map { it.entitlement }),
                        billing.ownershipReconciledFlow,
                        billing.isRestoringFlow
                    ),
                    TripleCombineLambda(4, null, 1)
                ),
                PairedFlow(container.premiumStore.map { it.trialExpiryMs > 0L }, container.premiumStore.map { trialDaysLeft(it.trialExpiryMs) }, PairingLambda.INSTANCE)
            ),
            EntitlementStateMapper(5, null)
        ),
        CommonOps.scopeOf(this),
        SharingPolicies.eagerly(),
        PremiumUiStates.INITIAL
    )


    /**
     * Writable source of one-off effects; eventFlow is its read-only view for collectors.
     */
    val _effect: MutableSharedFlow<Any?> = CommonOps.sharedFlow(1, 5, null)

    val eventFlow: SharedFlow<Any?> = _effect.asSharedFlow()

    /**
     * Guards showPaywall so its task is not launched again while the paywall is already shown.
     */
    @JvmField
    val showPaywallState: MutableState<Boolean> =
        StateFactory.create(false, EqualityPolicies.STRUCTURAL)

    val premiumFlag: SharedFlow<*> =
        billing.events


    /**
     * Asks the billing manager to connect as soon as the view model exists, before any action
     * method can be called.
     */
    init {
        billing.ensureConnected()
    }

    // ==================== ACTIONS ====================

    fun showPaywall() {
        // Only the first call while the paywall is hidden flips the flag and launches
        // PremiumTaskLambda; repeated calls while it is shown do nothing.
        if (!(showPaywallState.value as Boolean)) {
            showPaywallState.value = true
            CoroutineLauncher.launch(CommonOps.scopeOf(this), null, null, PremiumTaskLambda(4, null, this), 3)
        }
    }

    fun clearPendingPurchase(productId: Long) {
        val pending = savedState.pending
        val state =
            pending.value
        if (state?.id == productId) {
            // compareAndSet clears the pending purchase only if it is still the value just read,
            // so a newer pending purchase set in between is kept; a different id leaves it
            // untouched.
            pending.compareAndSet(state, null)
        }
    }

    // ==================== BILLING ====================

    /**
     * Start purchase flow for a product
     */
    fun purchaseProduct(activity: Activity, productId: String) {

        // Reads a snapshot of the current product map; an unknown id, or products not yet loaded,
        // ends the call with no purchase. No offer token is passed.
        val product = (billing.productDetailsFlow.value as Map<*, *>)[productId] as ProductDetails? ?: return

        billing.tryLaunchPurchase(
            activity,
            product,
            null,
        )
    }

    fun purchaseMonthly(activity: Activity) {
        val product = (billing.productDetailsFlow.value as Map<*, *>)["premium_monthly"] as ProductDetails? ?: return
        // crash guard
        val offer = OfferHelper.subscriptionOffer(product) ?: return
        // Launches only when the subscription offer has a non-null token; otherwise the call
        // returns before launching.
        billing.tryLaunchPurchase(
            activity,
            product,
            offer.offerToken ?: return,
        )
    }

    fun purchaseYearly(activity: Activity) {
        val product = (billing.productDetailsFlow.value as Map<*, *>)["premium_yearly"] as ProductDetails? ?: return
        val offer = OfferHelper.subscriptionOffer(product) ?: return
        // The last pricing phase's period must be the ISO 8601 one-year duration P1Y, and the
        // formatted price must be neither blank nor "--". A plan whose last phase is P1M therefore
        // never launches here.
        val billingPeriod = (ListOps.lastOrNull(offer.pricingPhases.pricingPhaseList) as PricingPhase?)?.billingPeriod
        val trialToken = OfferHelper.formattedPrice(product)
        // Crash guard
        if (!CommonOps.areEqual(billingPeriod, "P1Y") || TextChecks.isBlank(trialToken) || trialToken == "--") return

        billing.tryLaunchPurchase(
            activity,
            product,
            offer.offerToken,
        )
    }

    /**
     * Purchase lifetime product (no offer token)
     */
    fun purchaseLifetime(activity: Activity) {
        val product =
            (billing.productDetailsFlow.value as Map<*, *>)["premium_lifetime"] as ProductDetails? ?: return
        // The one-time formatted price is only checked, as in the yearly guard; the launch itself
        // passes a null offer token.
        val offerToken = product.oneTimePurchaseOfferDetails?.formattedPrice
        // crash guard
        if (offerToken == null || TextChecks.isBlank(offerToken) || offerToken == "--") return
        billing.tryLaunchPurchase(
            activity,
            product,
            null,
        )
    }

    // Carried over from the paywall's written view model: restore, its outcomes, and the trial claim.

    private val _restoreOutcomes = MutableSharedFlow<QueryPurchasesOutcome>(extraBufferCapacity = 1)

    /** The outcome of each restore the user asked for, for its message. */
    val restoreOutcomes: SharedFlow<QueryPurchasesOutcome> = _restoreOutcomes

    fun restorePurchases() {
        // Each restore runs in its own coroutine and emits its outcome; with no replay, an outcome
        // emitted while nobody collects restoreOutcomes is not kept.
        CommonOps.scopeOf(this).launch { _restoreOutcomes.emit(billing.restorePurchases()) }
    }

    /** Starts the one 7-day trial through the repository's local trial. */
    fun claimTrial() {
        CommonOps.scopeOf(this).launch { container.claimTrial() }
    }
}
