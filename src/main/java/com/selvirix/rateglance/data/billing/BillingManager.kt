/*
 * Connects to Google Play Billing, publishes product details, turns Play purchases into a stored
 * entitlement and decides when the purchase sheet may open. ensureConnected starts the client;
 * after a successful setup it loads product details and runs restorePurchases, which calls
 * queryPurchases under the mutex. queryPurchases acknowledges owned purchases, checks the signing
 * certificate and overwrites the stored entitlement. Live purchases arrive in onPurchasesUpdated
 * and go one at a time through the same mutex into processPurchase, which merges them into the
 * stored state. Both paths write activeSubscription and the ownership-reconciled flag, and
 * tryLaunchPurchase reads that flag to gate launchPurchaseFlow.
 */
package com.selvirix.rateglance.data.billing

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Build
import android.util.Log
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchasesAsync
import com.selvirix.rateglance.domain.model.AlacarteCatalog
import com.selvirix.rateglance.domain.model.BillingEntitlementState
import com.selvirix.rateglance.domain.model.PaidPlanKind
import com.selvirix.rateglance.domain.model.normalizeBillingEntitlementState
import com.selvirix.rateglance.data.billing.BillingEvent
import com.selvirix.rateglance.worker.WorkScheduler
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.security.MessageDigest
import unnamed.EntitlementRepository
import unnamed.WakeListener

/**
 * Wraps the Google Play Billing client: loads product details, handles purchase updates,
 * restores ownership from Play and persists the resulting entitlement through
 * [EntitlementRepository].
 *
 * [tryLaunchPurchase] only opens the Play sheet after the client is ready and ownership is
 * reconciled.
 */
class BillingManager(
  private val context: Context,
  private val entitlementRepository: EntitlementRepository,
  private val refreshScheduler: WorkScheduler,
  private val refreshActions: Set<@JvmSuppressWildcards WakeListener>,
) : PurchasesUpdatedListener {
  companion object {
    const val SKU_MONTHLY = "premium_monthly"
    const val SKU_YEARLY = "premium_yearly"
    const val SKU_LIFETIME = "premium_lifetime"

    /**
     * Attempt count passed to retryWithBackoff in acknowledgePurchase; once it is used up,
     * acknowledgePurchase returns false.
     */
    private const val MAX_ACK_ATTEMPTS = 4

    /**
     * Products that grant premium; à la carte unlocks are checked separately through
     * AlacarteCatalog.ALL.
     */
    private val PREMIUM_SKUS =
      setOf(
        SKU_MONTHLY,
        SKU_YEARLY,
        SKU_LIFETIME,
      )

    /**
     * Estimates the end of a subscription as purchaseTime plus a fixed length. For example, a
     * monthly purchase at time 1_000 gives 1_000 + 2_592_000_000 = 2_592_001_000. Returns 0 for
     * anything not PURCHASED or not a subscription SKU.
     */
    private fun computeExpiryMs(purchase: Purchase): Long {
      if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) return 0L
      // If a purchase lists both subscription SKUs, whichever comes first in products decides the
      // duration.
      val sku = purchase.products.firstOrNull { it == SKU_MONTHLY || it == SKU_YEARLY } ?: return 0L
      val durationMs =
        when (sku) {
          SKU_MONTHLY -> 30L * 24 * 3_600_000
          SKU_YEARLY -> 365L * 24 * 3_600_000
          else -> return 0L
        }
      return purchase.purchaseTime + durationMs
    }

    /** True for any premium SKU or à la carte unlock this app sells. */
    private fun isKnownProduct(productId: String): Boolean =
      productId in PREMIUM_SKUS || productId in AlacarteCatalog.ALL

    /**
     * Builds one query entry; the "subs" and "inapp" strings used by callers are the values of
     * BillingClient.ProductType.
     */
    private fun productOf(
      productId: String,
      productType: String,
    ): QueryProductDetailsParams.Product =
      QueryProductDetailsParams.Product.newBuilder()
        .setProductId(productId)
        .setProductType(productType)
        .build()
  }

  /**
   * SupervisorJob keeps one failed launch from cancelling the other coroutines in this scope; the
   * billing work runs on the IO dispatcher.
   */
  private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
  /**
   * Serializes restorePurchases and processPurchaseSerialized, so a restore and a live purchase do
   * not interleave writes to the entitlement, activeSubscription or the reconciled flag.
   * processPurchase itself takes no lock.
   */
  private val mutex = Mutex()

  /**
   * The listener is this instance, so Play results reach onPurchasesUpdated. Pending one-time
   * products are enabled, which means PENDING purchases can arrive there.
   */
  private val client: BillingClient =
    BillingClient.newBuilder(context)
      .setListener(this)
      .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
      .build()

  // Exposed to UI/ViewModels as read-only flows backed by StateFlow
  private val _productDetails = MutableStateFlow<Map<String, ProductDetails>>(emptyMap())
  /**
   * Replaced as a whole by loadProductDetails. It stays an empty map until the first successful
   * setup.
   */
  val productDetailsFlow: StateFlow<Map<String, ProductDetails>> = _productDetails.asStateFlow()

  private val _isRestoring = MutableStateFlow(false)
  val isRestoringFlow: StateFlow<Boolean> = _isRestoring.asStateFlow()

  /**
   * Set true only at the end of a queryPurchases that found no pending purchase and either found
   * nothing or passed the signature check. Processing, pending updates and every restore clear it,
   * and tryLaunchPurchase refuses to launch while it is false.
   */
  private val _ownershipReconciled = MutableStateFlow(false)
  val ownershipReconciledFlow: StateFlow<Boolean> = _ownershipReconciled.asStateFlow()

  /**
   * Events are sent with tryEmit, which never suspends. With no replay, an event emitted while
   * nothing collects is lost, and once two events are buffered for a slow collector, further ones
   * are dropped.
   */
  private val _events = MutableSharedFlow<BillingEvent>(extraBufferCapacity = 2)
  val events: SharedFlow<BillingEvent> = _events.asSharedFlow()

  private suspend fun processPurchaseSerialized(purchase: Purchase) =
    mutex.withLock { processPurchase(purchase) }

  // ── Product details ──────────────────────────────────────────────────────────

  /**
   * Queries Play product details for the subscription tiers, the lifetime SKU and all à la carte
   * unlocks, and publishes them keyed by product id.
   */
  private suspend fun loadProductDetails() {
    // Subscriptions and one-time products need separate queries because each request carries a
    // product type.
    val subsParams =
      QueryProductDetailsParams.newBuilder()
        .setProductList(
          listOf(
            productOf(SKU_MONTHLY, "subs"),
            productOf(SKU_YEARLY, "subs"),
          ),
        ).build()
    val inAppParams =
      QueryProductDetailsParams.newBuilder()
        .setProductList(
          listOf(productOf(SKU_LIFETIME, "inapp")) + AlacarteCatalog.ALL.map { productOf(it, "inapp") },
        ).build()

    // LinkedHashMap keeps subscription entries first, then in-app entries, each in the order Play
    // returned them.
    val details = LinkedHashMap<String, ProductDetails>()

    val subResult = client.queryProductDetails(subsParams)
    // A failed or null result for one product type leaves those products out without affecting the
    // other query.
    if (subResult.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
      subResult.productDetailsList?.let { list -> details.putAll(list.associateBy { it.productId }) }
    }

    val inAppResult = client.queryProductDetails(inAppParams)
    if (inAppResult.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
      inAppResult.productDetailsList?.let { list -> details.putAll(list.associateBy { it.productId }) }
    }

    // Published even when both queries failed, in which case the flow becomes an empty map.
    _productDetails.value = details
  }

  /**
   * Acknowledges a purchase with bounded retries. Idempotent — callers can invoke again. Returns
   * `true` if Play acknowledges, `false` after [MAX_ACK_ATTEMPTS].
   */
  suspend fun acknowledgePurchase(purchase: Purchase): Boolean {
    // An already acknowledged purchase succeeds without a network call, so repeated calls are
    // cheap.
    if (purchase.isAcknowledged) return true
    val params =
      AcknowledgePurchaseParams.newBuilder()
        .setPurchaseToken(purchase.purchaseToken)
        .build()
    // An attempt counts as success only when Play answers OK; a false result is marked for another
    // attempt by the `!acknowledged` predicate.
    val ok =
      retryWithBackoff(MAX_ACK_ATTEMPTS, { acknowledged: Boolean -> !acknowledged }) {
        client.acknowledgePurchase(params).responseCode == BillingClient.BillingResponseCode.OK
      }
    if (!ok) {
      Log.e("BillingManager", "Acknowledge failed after $MAX_ACK_ATTEMPTS attempts — Play may refund the purchase")
    }
    return ok
  }

  /**
   * Called when the app becomes active. If the client is already ready, re-runs ownership
   * reconciliation; otherwise starts the connection.
   */
  fun ensureConnected() {
    // A ready client only re-runs the restore; product details are loaded only after a fresh
    // connection succeeds.
    if (client.isReady) {
      scope.launch { restorePurchases() }
      return
    }
    // Clears the flag so purchase launches are refused until the restore that follows setup
    // completes.
    scope.launch { _ownershipReconciled.value = false }
    client.startConnection(
      object : BillingClientStateListener {
        override fun onBillingSetupFinished(billingResult: BillingResult) {
          // If setup fails, the flag stays false and product details stay as they were.
          // onBillingServiceDisconnected does nothing, so reconnecting depends on the next
          // ensureConnected or tryLaunchPurchase call.
          if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            // Details load first, and the restore runs after them in the same coroutine.
            scope.launch {
              loadProductDetails()
              restorePurchases()
            }
          }
        }

        override fun onBillingServiceDisconnected() = Unit
      },
    )
  }

  /**
   * Product id and token of the current subscription, written by processPurchase and
   * queryPurchases and read by launchPurchaseFlow. It is volatile because coroutines on IO threads
   * write it while the purchase-launching caller reads it.
   */
  @Volatile
  private var activeSubscription: ActiveSubscription? = null

  /**
   * Launches the Play billing flow for [details], using [offerToken] when given.
   *
   * When swapping Monthly↔Yearly, attaches the old purchase token from the cached
   * [activeSubscription] so Play can replace the subscription. Prefer [tryLaunchPurchase], which
   * applies the readiness gate.
   *
   * @return `true` if the billing client launched; `false` on API failure.
   */
  fun launchPurchaseFlow(
    activity: Activity,
    details: ProductDetails,
    offerToken: String?,
  ): Boolean {
    val productDetailsParamsList =
      listOf(
        BillingFlowParams.ProductDetailsParams
          .newBuilder()
          .setProductDetails(details)
          .apply { if (offerToken != null) setOfferToken(offerToken) }
          .build(),
      )

    val active = activeSubscription
    val activeToken = active?.purchaseToken
    val newProductId = details.productId
    val oldProductId = active?.productId
    // Example: with Monthly active under token t, buying Yearly attaches t with time proration.
    // Buying Monthly again, buying Lifetime, or buying with no cached subscription sends plain
    // params.
    val needsSubUpgradeParams =
      newProductId in listOf(SKU_MONTHLY, SKU_YEARLY) &&
        activeToken != null &&
        oldProductId != null &&
        oldProductId != newProductId

    val params =
      BillingFlowParams.newBuilder()
        .apply {
          if (needsSubUpgradeParams) {
            // activeToken is non-null here because needsSubUpgradeParams already required it.
            setSubscriptionUpdateParams(
              BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                .setOldPurchaseToken(activeToken!!)
                // Credits remaining value toward the new plan (proration).
                .setSubscriptionReplacementMode(
                  BillingFlowParams.SubscriptionUpdateParams.ReplacementMode.WITH_TIME_PRORATION,
                )
                .build(),
            )
          }
        }.setProductDetailsParamsList(productDetailsParamsList)
        .build()

    // True means only that the sheet opened; the result of the purchase arrives later in
    // onPurchasesUpdated.
    return client.launchBillingFlow(activity, params).responseCode == BillingClient.BillingResponseCode.OK
  }

  /**
   * Acknowledges, verifies and persists a single purchase. On failure before the entitlement is
   * saved, the previous subscription cache is restored and a failure event is emitted.
   */
  suspend fun processPurchase(purchase: Purchase) {
    // Purchases with no product this app sells are ignored entirely.
    if (purchase.products.none { isKnownProduct(it) }) return
    // A pending purchase saves nothing; it blocks launches and tells the UI. A later update with
    // state PURCHASED runs the full path below.
    if (purchase.purchaseState == Purchase.PurchaseState.PENDING) {
      _ownershipReconciled.value = false
      _events.tryEmit(BillingEvent.Pending)
      return
    }
    // Any state other than PURCHASED is ignored, with no event.
    if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) return

    val hasLifetime = purchase.products.contains(SKU_LIFETIME)
    val subscriptionId = purchase.products.firstOrNull { it == SKU_MONTHLY || it == SKU_YEARLY }
    val alacarteIds = purchase.products.filter { it in AlacarteCatalog.ALL }.toSet()
    val grantsPremium = hasLifetime || subscriptionId != null

    // The purchase is merged into the stored entitlement instead of replacing it.
    val current = entitlementRepository.read()
    // Captures the cache and the flag so every failure before the save can restore them.
    val snapshot = PurchaseSnapshot(current, activeSubscription, _ownershipReconciled.value)
    // Lifetime is sticky. For example, with LIFETIME stored, buying Monthly still yields LIFETIME
    // with expiry 0; an unlock-only purchase keeps the stored kind.
    val planKind =
      when {
        current.paidPlanKind == PaidPlanKind.LIFETIME || hasLifetime -> PaidPlanKind.LIFETIME
        subscriptionId != null -> PaidPlanKind.SUBSCRIPTION
        else -> current.paidPlanKind
      }
    // For an unlock-only purchase on a subscription plan, the stored expiry carries over
    // unchanged.
    val expiryMs =
      when (planKind) {
        PaidPlanKind.SUBSCRIPTION ->
          if (subscriptionId != null) computeExpiryMs(purchase) else current.subscriptionExpiryMs
        else -> 0L
      }
    // This path can only add premium or unlocks; only queryPurchases can reduce the stored
    // entitlement.
    val updated =
      BillingEntitlementState(
        current.isPremium || grantsPremium,
        current.ownedUnlocks + alacarteIds,
        planKind,
        expiryMs,
      )

    // Blocks new launches while this purchase is being acknowledged, verified and saved.
    _ownershipReconciled.value = false
    _events.tryEmit(BillingEvent.Verifying)

    // Marks that the save succeeded, so the outer catch does not roll back a committed purchase.
    var committed = false
    try {
      // Cancellation is rethrown so coroutine cancellation propagates; any other error counts as
      // not acknowledged.
      val acknowledged =
        try {
          acknowledgePurchase(purchase)
        } catch (e: CancellationException) {
          throw e
        } catch (e: Throwable) {
          Log.e("BillingManager", "Purchase acknowledgment crashed", e)
          false
        }
      // Nothing has been saved at this point, so restoring the snapshot cache is the whole
      // rollback.
      if (!acknowledged) {
        activeSubscription = snapshot.activeSubscription
        _ownershipReconciled.value = false
        _events.tryEmit(BillingEvent.AcknowledgeFailed)
        return
      }

      // The signature check runs after acknowledgement, so a purchase can be acknowledged with
      // Play yet not activated here.
      val verified =
        try {
          isSignatureValid()
        } catch (e: CancellationException) {
          throw e
        } catch (e: Throwable) {
          Log.e("BillingManager", "Purchase verification crashed", e)
          false
        }
      if (!verified) {
        Log.w("BillingManager", "Purchase handled but premium gate failed — discarding pending activation")
        activeSubscription = snapshot.activeSubscription
        _ownershipReconciled.value = false
        _events.tryEmit(BillingEvent.RevokedGateFailed)
        return
      }

      try {
        entitlementRepository.save(updated)
      } catch (e: CancellationException) {
        throw e
      } catch (e: Throwable) {
        Log.e("BillingManager", "Verified purchase could not be saved", e)
        activeSubscription = snapshot.activeSubscription
        _ownershipReconciled.value = false
        _events.tryEmit(BillingEvent.ProcessingFailed)
        return
      }

      committed = true
      // Lifetime clears the cache so later launches send no replacement params; NONE and UNKNOWN
      // leave it as it was.
      when (planKind) {
        PaidPlanKind.SUBSCRIPTION ->
          if (subscriptionId != null) {
            activeSubscription = ActiveSubscription(subscriptionId, purchase.purchaseToken)
          }

        PaidPlanKind.LIFETIME -> activeSubscription = null

        PaidPlanKind.NONE, PaidPlanKind.UNKNOWN -> Unit
      }
      // Returns the flag to its value from before processing, so it stays false if no restore had
      // completed yet.
      _ownershipReconciled.value = snapshot.ownershipReconciled
      // Activated is sent for premium grants and UnlockActivated for purchases that contain only
      // unlocks.
      _events.tryEmit(if (grantsPremium) BillingEvent.Activated else BillingEvent.UnlockActivated)
      // Failures after the commit are only logged; the saved purchase stays in effect.
      runCatching { refreshScheduler.refresh() }
        .exceptionOrNull()
        ?.let { Log.w("BillingManager", "Could not schedule billing refresh", it) }
      refreshActions.forEach { action ->
        runCatching { action.wake(context) }
          .exceptionOrNull()
          ?.let { Log.w("BillingManager", "Post-purchase refresh action failed", it) }
      }
    } catch (e: Throwable) {
      // Rollback happens only before the commit, and the exception, including cancellation, is
      // always rethrown.
      if (!committed) {
        activeSubscription = snapshot.activeSubscription
        _ownershipReconciled.value = false
      }
      throw e
    }
  }

  /** Serialized ownership restore; unexpected failures are reported as [QueryPurchasesOutcome.Failed]. */
  suspend fun restorePurchases(): QueryPurchasesOutcome =
    mutex.withLock {
      try {
        queryPurchases()
      } catch (e: CancellationException) {
        throw e
      } catch (e: Throwable) {
        _ownershipReconciled.value = false
        Log.e("BillingManager", "Purchase restore failed unexpectedly", e)
        QueryPurchasesOutcome.Failed
      }
    }

  /**
   * Attempts [launchPurchaseFlow] only when ownership has been reconciled and the client is ready.
   * Reconnects the client if it is not ready.
   */
  fun tryLaunchPurchase(
    activity: Activity,
    details: ProductDetails,
    offerToken: String?,
  ): Boolean {
    // Both conditions are required; an exception thrown while launching is logged and reported as
    // false.
    if (_ownershipReconciled.value && client.isReady) {
      return runCatching { launchPurchaseFlow(activity, details, offerToken) }
        .onFailure { Log.e("BillingManager", "Could not open Play purchase flow", it) }
        .getOrDefault(false)
    }
    Log.w(
      "BillingManager",
      "Purchase launch refused: ownershipReconciled=${_ownershipReconciled.value}, clientReady=${client.isReady}",
    )
    // If the client is ready but ownership is not yet reconciled, nothing is triggered here, and
    // the caller must wait for ownershipReconciledFlow.
    if (!client.isReady) {
      ensureConnected()
    }
    return false
  }

  // ── PurchasesUpdatedListener ───────────────────────────────────────────────

  override fun onPurchasesUpdated(
    billingResult: BillingResult,
    purchases: MutableList<Purchase>?,
  ) {
    // Non-OK results, such as a cancelled purchase, are ignored with no event.
    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
      // A pending purchase of a known product means ownership is no longer settled.
      val hasPendingPurchase =
        purchases.any { p ->
          when {
            p.purchaseState != Purchase.PurchaseState.PENDING -> false

            p.products.isEmpty() -> false

            else -> p.products.any { isKnownProduct(it) }
          }
        }
      if (hasPendingPurchase) {
        // The flag is cleared synchronously, before the asynchronous processing starts, so a
        // launch attempted right away is refused.
        _ownershipReconciled.value = false
      }
      // All purchases in the update are handled in order in one coroutine, each under the mutex.
      scope.launch { purchases.forEach { processPurchaseSerialized(it) } }
    }
  }

  // ── Internal helpers ─────────────────────────────────────────────────────────

  /**
   * One-shot ownership reconciliation: queries subs + inapp via Play, acknowledges owned
   * purchases, verifies the app signature and saves the resulting entitlement.
   */
  private suspend fun queryPurchases(): QueryPurchasesOutcome {
    // The flag stays false on every early return below.
    _ownershipReconciled.value = false

    val subsResult =
      client.queryPurchasesAsync(
        QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(),
      )
    val inAppResult =
      client.queryPurchasesAsync(
        QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(),
      )
    val subsCode = subsResult.billingResult.responseCode
    // Both queries must succeed; otherwise nothing is saved and the cache and stored state stay
    // unchanged.
    if (subsCode != BillingClient.BillingResponseCode.OK ||
      inAppResult.billingResult.responseCode != BillingClient.BillingResponseCode.OK
    ) {
      Log.w(
        "BillingManager",
        "queryPurchases failed: subs=$subsCode inapp=${inAppResult.billingResult.responseCode}",
      )
      return QueryPurchasesOutcome.Failed
    }

    val subs = subsResult.purchasesList
    val inApps = inAppResult.purchasesList
    val allPurchases = subs + inApps

    val pending =
      allPurchases.filter { p ->
        p.purchaseState == Purchase.PurchaseState.PENDING && p.products.any { isKnownProduct(it) }
      }
    // distinctBy on the token keeps the same purchase from being acknowledged or counted twice.
    val owned =
      allPurchases
        .filter { p ->
          p.purchaseState == Purchase.PurchaseState.PURCHASED && p.products.any { isKnownProduct(it) }
        }.distinctBy { it.purchaseToken }

    // With only pending purchases, the method returns before saving. If anything is owned, the
    // owned purchases are saved and Pending is reported at the end.
    if (pending.isNotEmpty() && owned.isEmpty()) {
      return QueryPurchasesOutcome.Pending
    }

    // The first failed acknowledgement aborts the restore, so nothing is saved and the flag stays
    // false.
    for (purchase in owned) {
      val acknowledged =
        try {
          acknowledgePurchase(purchase)
        } catch (e: CancellationException) {
          throw e
        } catch (e: Throwable) {
          Log.e("BillingManager", "Recovered purchase acknowledgment crashed", e)
          false
        }
      if (!acknowledged) return QueryPurchasesOutcome.AcknowledgeFailed
    }

    val hasPremium = owned.any { p -> p.products.any { it in PREMIUM_SKUS } }
    // The cached subscription comes from the first purchased subscription in the subs list.
    val subscription =
      subs.firstOrNull { p ->
        p.purchaseState == Purchase.PurchaseState.PURCHASED &&
          p.products.any { it == SKU_MONTHLY || it == SKU_YEARLY }
      }
    val subscriptionId = subscription?.products?.firstOrNull { it == SKU_MONTHLY || it == SKU_YEARLY }
    val expiryMs = if (subscription != null) computeExpiryMs(subscription) else 0L
    val hasLifetime =
      inApps.any { p ->
        p.purchaseState == Purchase.PurchaseState.PURCHASED && p.products.contains(SKU_LIFETIME)
      }
    // Unlocks are collected from every owned purchase of either type.
    val alacarteIds = owned.flatMap { it.products }.filter { it in AlacarteCatalog.ALL }.toSet()

    val foundPurchase = hasPremium || alacarteIds.isNotEmpty()
    // The signature is checked only when something was found; with nothing found, verified stays
    // false but does not count as a failure.
    val verified =
      if (foundPurchase) {
        try {
          isSignatureValid()
        } catch (e: CancellationException) {
          throw e
        } catch (e: Throwable) {
          Log.e("BillingManager", "Restore verification crashed", e)
          false
        }
      } else {
        false
      }

    // Unlike processPurchase, this overwrites the stored state. For example, a stored premium user
    // for whom Play returns no purchases becomes Free.
    val state =
      if (!foundPurchase || !verified) {
        BillingEntitlementState.Free
      } else {
        // Precedence is lifetime, then subscription; owning only unlocks gives NONE.
        val kind =
          when {
            hasLifetime -> PaidPlanKind.LIFETIME
            subscription != null -> PaidPlanKind.SUBSCRIPTION
            else -> PaidPlanKind.NONE
          }
        BillingEntitlementState(
          hasPremium,
          alacarteIds,
          kind,
          if (kind == PaidPlanKind.SUBSCRIPTION && expiryMs >= 0L) expiryMs else 0L,
        )
      }

    // The state before the save is kept for change detection; if the read fails, previous is null
    // and dependents are woken anyway.
    val previous =
      runCatching { entitlementRepository.read() }
        .onFailure { Log.w("BillingManager", "Could not read previous entitlement", it) }
        .getOrNull()
    // A throwing save propagates to restorePurchases, which reports Failed.
    entitlementRepository.save(state)
    val current =
      runCatching { entitlementRepository.read() }
        .onFailure { Log.w("BillingManager", "Could not re-read entitlement", it) }
        .getOrNull()

    activeSubscription =
      if (state.paidPlanKind == PaidPlanKind.SUBSCRIPTION) {
        if (subscription != null && subscriptionId != null) {
          ActiveSubscription(subscriptionId, subscription.purchaseToken)
        } else {
          null
        }
      } else {
        null
      }
    // Example: no pending purchases and nothing found gives true, so a free user can buy. A
    // purchase found but failing verification gives false.
    _ownershipReconciled.value = pending.isEmpty() && (!foundPurchase || verified)

    runCatching { refreshScheduler.refresh() }
      .exceptionOrNull()
      ?.let { Log.w("BillingManager", "Could not schedule billing refresh", it) }

    if (foundPurchase && !verified) {
      Log.w("BillingManager", "Purchase found but premium gate failed — downgrading to free")
    }

    // Only wake dependents when the stored entitlement actually changed.
    if (previous == null ||
      current == null ||
      normalizeBillingEntitlementState(previous) != normalizeBillingEntitlementState(current)
    ) {
      // Wake failures are logged per action, and the remaining actions still run.
      refreshActions.forEach { action ->
        runCatching { action.wake(context) }
          .exceptionOrNull()
          ?.let { Log.w("BillingManager", "Post-restore refresh action failed", it) }
      }
    }

    // Precedence is verification failure, then pending, then restored, then nothing found.
    return when {
      foundPurchase && !verified -> QueryPurchasesOutcome.VerificationFailed
      pending.isNotEmpty() -> QueryPurchasesOutcome.Pending
      foundPurchase -> QueryPurchasesOutcome.Restored
      else -> QueryPurchasesOutcome.NoPurchaseFound
    }
  }

  /** Checks the app's signing certificate SHA-256 against the expected release certificates. */
  fun isSignatureValid(): Boolean {
    // Any exception while reading the package info or hashing makes the check fail.
    try {
      val signatures: Array<Signature>? =
        if (Build.VERSION.SDK_INT >= 28) {
          val info =
            context.packageManager
              .getPackageInfo(context.packageName, PackageManager.GET_SIGNING_CERTIFICATES)
              .signingInfo
          when {
            info == null -> null
            info.hasMultipleSigners() -> info.apkContentsSigners
            else -> info.signingCertificateHistory
          }
        } else {
          @Suppress("DEPRECATION")
          context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES).signatures
        }
      // A null or empty signature array falls through to false.
      if (signatures != null && signatures.isNotEmpty()) {
        for (signature in signatures) {
          // Each certificate's SHA-256 is rendered as two lowercase hex digits per byte and
          // compared, ignoring case, with both expected values; the first match returns true.
          val digest = MessageDigest.getInstance("SHA-256").digest(signature.toByteArray())
          val hex = digest.joinToString("") { "%02x".format(it) }
          if (hex.equals(ExpectedSignatures.primarySha256, ignoreCase = true) ||
            hex.equals(ExpectedSignatures.secondarySha256, ignoreCase = true)
          ) {
            return true
          }
        }
      }
    } catch (_: Throwable) {
    }
    Log.w("BillingManager", "Signature gate failed")
    return false
  }
}
