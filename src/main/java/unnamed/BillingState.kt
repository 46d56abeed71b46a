package unnamed

import com.android.billingclient.api.ProductDetails

/**
 * What the paywall shows, as the first commit's `EntitlementStateMapper` builds it: a premium
 * plan owned (lifetime, subscription, other), premium on a running offer with the plans still for
 * sale, the plans for sale ([BillingReadyState]), or nothing on offer.
 */
interface BillingState

/** Premium through the lifetime product. */
object LifetimeOwned : BillingState

/** Premium through a monthly or yearly subscription. */
object SubscriptionOwned : BillingState

/** Premium through anything else. */
object OwnedState : BillingState

/** Not premium, and Play offers nothing to buy (no billing service, or nothing on sale). */
object NoOffers : BillingState

/** Premium while an offer runs ([offerCount] days of it left); the plans stay for sale. */
data class PremiumOwnedState(
    @JvmField val offerCount: Int,
    @JvmField val monthlyProduct: ProductInfo?,
    @JvmField val yearlyProduct: ProductInfo?,
    @JvmField val lifetimeProduct: ProductInfo?,
    @JvmField val alacarteProducts: LinkedHashMap<*, *>,
    @JvmField val ownedUnlocks: Set<*>,
    @JvmField val purchaseEnabled: Boolean,
) : BillingState

/** One of Play's products on the paywall. */
data class ProductInfo(@JvmField val details: ProductDetails)
