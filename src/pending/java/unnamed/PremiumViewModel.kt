package unnamed

import android.app.Activity

import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel
class PremiumViewModel(
    val billing: BillingManager,
    val container: RateRepository,
    val prefs: PreferencesStore,
    val savedState: PurchaseStateStore
) : BaseViewModel() {


    val premiumStatus: StateView =
        savedState.status


    /**
     * Shared eagerly in the view model scope, so it is null until the first emission.
     */
    val activeOffers: StateView = FlowOps.stateIn(
        MappedFlow((container as RateRepositoryImpl).dataSource.observeAll(), 1),
        CommonOps.scopeOf(this),
        SharingPolicies.eagerly(),
        null
    )


    val priceState: StateView = FlowOps.stateIn(
        FlowOps.distinct(
            SourceFlow(
                CombinedFlow((container as RateRepositoryImpl).dataSource.settings.observe(), FlowTransformLambda(3, null, 0), 1),
                (container as RateRepositoryImpl).dataSource,
                15
            )
        ),
        CommonOps.scopeOf(this),
        SharingPolicies.eagerly(),
        null
    )

    /**
     * Starts as PremiumUiStates.INITIAL until the combined sources produce a value.
     */
    val uiState: StateView = FlowOps.stateIn(
        CombinedFlow(
            6,
            arrayOf<DataFlow>(
                (container as RateRepositoryImpl).latestRates(),
                billing.products,
                CombinedFlow(
                    5,
                    arrayOf<DataFlow>(
                        FlowOps.distinct(CombinedFlow((container as RateRepositoryImpl).dataSource.settings.observe(), (container as RateRepositoryImpl).dataSource, 9)),
                        billing.connectionState,
                        billing.purchaseInProgress
                    ),
                    TripleCombineLambda(4, null, 1)
                ),
                PairedFlow((container as RateRepositoryImpl).baseCurrency(), (container as RateRepositoryImpl).targetCurrency(), PairingLambda.INSTANCE)
            ),
            UiStateLambda(5, null)
        ),
        CommonOps.scopeOf(this),
        SharingPolicies.eagerly(),
        PremiumUiStates.INITIAL
    )


    val _effect: SharedEvents = CommonOps.sharedFlow(1, 5, null)

    val eventFlow: EventStream = EventStream(
        _effect
    )

    val showPaywallState: MutableValue =
        StateFactory.create(false, EqualityPolicies.STRUCTURAL)

    val premiumFlag: EventStream =
        billing.premiumState


    init {
        // The billing connection starts once for each view model, during construction.
        billing.startConnection()
    }

    // ==================== ACTIONS ====================

    fun showPaywall() {
        // This guard stops a second task from launching while the flag is true; nothing in this
        // class sets it back to false.
        if (!(showPaywallState.value as Boolean)) {
            showPaywallState.value = true
            CoroutineLauncher.launch(CommonOps.scopeOf(this), null, null, PremiumTaskLambda(4, null, this), 3)
        }
    }

    fun clearPendingPurchase(productId: Long) {
        val pending = savedState.pending
        val state =
            pending.value as PendingPurchase?
        if (state?.id == productId) {
            // compareAndSet leaves the value alone if another pending purchase replaced it after
            // the read.
            pending.compareAndSet(state, null)
        }
    }

    // ==================== BILLING ====================

    /**
     * Start purchase flow for a product
     */
    fun purchaseProduct(activity: Activity, productId: String) {

        // An unknown productId, or a product not in the current map, is a silent no-op.
        val product = ((billing.products.source as StateCell).value as Map<*, *>)[productId] as ProductInfo? ?: return

        billing.launchPurchase(
            activity,
            product,
            null,
        )
    }

    fun purchaseMonthly(activity: Activity) {
        val product = ((billing.products.source as StateCell).value as Map<*, *>)["premium_monthly"] as ProductInfo? ?: return
        // crash guard
        val offer = OfferHelper.subscriptionOffer(product) ?: return
        billing.launchPurchase(
            activity,
            product,
            offer.offerToken ?: return,
        )
    }

    fun purchaseYearly(activity: Activity) {
        val product = ((billing.products.source as StateCell).value as Map<*, *>)["premium_yearly"] as ProductInfo? ?: return
        val offer = OfferHelper.subscriptionOffer(product) ?: return
        val billingPeriod = (ListOps.lastOrNull(offer.pricingPhases.list) as PricingPhase?)?.billingPeriod
        val trialToken = OfferHelper.formattedPrice(product)
        // Crash guard
        if (!CommonOps.areEqual(billingPeriod, "P1Y") || TextChecks.isBlank(trialToken) || trialToken == "--") return

        billing.launchPurchase(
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
            ((billing.products.source as StateCell).value as Map<*, *>)["premium_lifetime"] as ProductInfo? ?: return
        val offerToken = product.oneTimeOffer()?.formattedPrice
        // crash guard
        if (offerToken == null || TextChecks.isBlank(offerToken) || offerToken == "--") return
        billing.launchPurchase(
            activity,
            product,
            null,
        )
    }
}
