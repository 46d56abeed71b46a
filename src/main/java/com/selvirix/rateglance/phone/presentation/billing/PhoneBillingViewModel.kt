package com.selvirix.rateglance.phone.presentation.billing

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvirix.rateglance.data.billing.BillingManager
import com.selvirix.rateglance.data.billing.QueryPurchasesOutcome
import com.selvirix.rateglance.phone.presentation.common.InAppReviewManager
import com.selvirix.rateglance.phone.presentation.common.PaywallLaunchRequest
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import unnamed.BillingState
import unnamed.EntitlementRepository
import unnamed.EntitlementStateMapper
import unnamed.ProductInfo

/**
 * The paywall's view model (ad2), as its factory builds it. The first commit's own billing view
 * model (`PremiumViewModel`, pending) stands for the same screen; its state and purchase members
 * are carried here over [BillingManager]'s API. The billing connection starts once per view model.
 */
class PhoneBillingViewModel(
    val billing: BillingManager,
    val repository: EntitlementRepository,
    val inAppReviewManager: InAppReviewManager,
    val paywallLaunchRequest: PaywallLaunchRequest,
) : ViewModel() {
    /** The paywall state from the first commit's [EntitlementStateMapper]; null until first read. */
    @JvmField
    val billingState: StateFlow<BillingState?> = combine(
        repository.premiumStore.map { it.isPremium },
        billing.productDetailsFlow.map { products -> products.mapValues { ProductInfo(it.value) } },
        combine(repository.premiumStore.map { it.entitlement }.distinctUntilChanged(), billing.ownershipReconciledFlow, billing.isRestoringFlow) { entitlement, reconciled, restoring ->
            Triple(entitlement, reconciled, reconciled && !restoring)
        },
        // The running trial as the offer: whether it runs and its days left, rounded up.
        repository.premiumStore.map { access ->
            val leftMs = access.trialExpiryMs - System.currentTimeMillis()
            Pair(access.trialExpiryMs > 0L, if (leftMs > 0L) ((leftMs + DAY_MS - 1) / DAY_MS).toInt() else 0)
        },
        @Suppress("UNCHECKED_CAST")
        (EntitlementStateMapper(5, null) as suspend (Boolean, Map<String, ProductInfo>, Triple<*, *, *>, Pair<*, *>) -> BillingState),
    ).stateIn(viewModelScope, SharingStarted.Eagerly, null)

    private val _restoreOutcomes = MutableSharedFlow<QueryPurchasesOutcome>(extraBufferCapacity = 1)

    /** The outcome of each restore the user asked for, for its message. */
    val restoreOutcomes: SharedFlow<QueryPurchasesOutcome> = _restoreOutcomes

    init {
        billing.ensureConnected()
    }

    fun restorePurchases() {
        viewModelScope.launch { _restoreOutcomes.emit(billing.restorePurchases()) }
    }

    /** Starts the one 7-day trial through the repository's local trial. */
    fun claimTrial() {
        viewModelScope.launch { repository.claimTrial() }
    }

    /** Buys [productId]; an unknown product, or one Play did not list, does nothing. */
    fun purchaseProduct(activity: Activity, productId: String) {
        val product = billing.productDetailsFlow.value[productId] ?: return
        billing.tryLaunchPurchase(activity, product, null)
    }

    fun purchaseMonthly(activity: Activity) {
        val product = billing.productDetailsFlow.value[BillingManager.SKU_MONTHLY] ?: return
        val offer = product.subscriptionOfferDetails?.firstOrNull() ?: return
        billing.tryLaunchPurchase(activity, product, offer.offerToken)
    }

    fun purchaseYearly(activity: Activity) {
        val product = billing.productDetailsFlow.value[BillingManager.SKU_YEARLY] ?: return
        val offer = product.subscriptionOfferDetails?.firstOrNull() ?: return
        val billingPeriod = offer.pricingPhases.pricingPhaseList.lastOrNull()?.billingPeriod
        val price = offer.pricingPhases.pricingPhaseList.lastOrNull()?.formattedPrice
        if (billingPeriod != "P1Y" || price.isNullOrBlank() || price == "--") return
        billing.tryLaunchPurchase(activity, product, offer.offerToken)
    }

    fun purchaseLifetime(activity: Activity) {
        val product = billing.productDetailsFlow.value[BillingManager.SKU_LIFETIME] ?: return
        val price = product.oneTimePurchaseOfferDetails?.formattedPrice
        if (price == null || price.isBlank() || price == "--") return
        billing.tryLaunchPurchase(activity, product, null)
    }

    private companion object {
        const val DAY_MS = 24L * 60 * 60 * 1000
    }
}
