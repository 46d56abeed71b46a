/*
 * Checks how EntitlementStateMapper picks a billing state from the premium flag, the listed
 * products, the paid plan kind, whether billing reports offers, and the trial pair. The mapper is
 * cast to a suspending four-argument function. It is called with the entitlement packed in a
 * Triple with the offers flag and true, and with the trial as a Pair. One test walks the cases in
 * order: lifetime, subscription, premium on a running offer, owned, free and ready, and free with
 * nothing to offer.
 */
package com.selvirix.rateglance.billing

import com.android.billingclient.api.ProductDetails
import com.selvirix.rateglance.domain.model.BillingEntitlementState
import com.selvirix.rateglance.domain.model.PaidPlanKind
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import unnamed.BillingReadyState
import unnamed.BillingState
import unnamed.EntitlementStateMapper
import unnamed.LifetimeOwned
import unnamed.NoOffers
import unnamed.OwnedState
import unnamed.PremiumOwnedState
import unnamed.ProductInfo
import unnamed.SubscriptionOwned

class EntitlementStateMapperTest {
    /**
     * ProductDetails has no public constructor, so one is made through its private String
     * constructor from JSON holding only the id, the inapp type, title, name and an empty
     * description.
     */
    private fun product(id: String) = ProductInfo(
        ProductDetails::class.java.getDeclaredConstructor(String::class.java).apply { isAccessible = true }
            .newInstance("""{"productId":"$id","type":"inapp","title":"$id","name":"$id","description":""}"""),
    )

    private fun map(premium: Boolean, prices: Map<String, ProductInfo>, kind: PaidPlanKind, hasOffers: Boolean, trial: Pair<Boolean, Int>): BillingState {
        @Suppress("UNCHECKED_CAST")
        val mapper = EntitlementStateMapper(5, null) as suspend (Boolean, Map<String, ProductInfo>, Triple<*, *, *>, Pair<*, *>) -> BillingState
        // Every case uses the unlock "unlock_x" and an expiry of 0. Only the premium flag and the
        // plan kind vary.
        val entitlement = BillingEntitlementState(premium, setOf("unlock_x"), kind, 0L)
        return runBlocking { mapper(premium, prices, Triple(entitlement, hasOffers, true), trial) }
    }

    @Test
    fun lifetimeWinsOverSubscriptionWhichWinsOverARunningOfferAndOnlyCatalogPacksAreOffered() {
        val monthly = product("premium_monthly")
        // Holds a product id that the asserts below treat as outside the catalog, so it must not
        // appear among the à la carte products.
        val prices = linkedMapOf("premium_monthly" to monthly, "not_in_catalog" to product("not_in_catalog"))
        assertEquals(LifetimeOwned, map(true, prices, PaidPlanKind.LIFETIME, true, true to 5))
        assertEquals(SubscriptionOwned, map(true, prices, PaidPlanKind.SUBSCRIPTION, true, true to 5))
        // Premium with no paid plan and a running trial gives PremiumOwnedState, with an offer
        // count of 5, the monthly product and no à la carte products.
        val onTrial = map(true, prices, PaidPlanKind.NONE, false, true to 5) as PremiumOwnedState
        assertEquals(5, onTrial.offerCount)
        assertEquals(monthly, onTrial.monthlyProduct)
        assertEquals(emptyMap<Any, Any>(), onTrial.alacarteProducts)
        // Premium with no plan and no trial gives the plain OwnedState.
        assertEquals(OwnedState, map(true, prices, PaidPlanKind.NONE, false, false to 0))
        // A free user with products listed gets the ready state, carrying the monthly product.
        assertEquals(monthly, (map(false, prices, PaidPlanKind.NONE, false, false to 0) as BillingReadyState).monthlyProduct)
        // Free with nothing listed: plans only while billing reports offers.
        assertEquals(NoOffers, map(false, emptyMap(), PaidPlanKind.NONE, false, false to 0))
        // With the offers flag set, even an empty product map gives the ready state.
        assertEquals(true, map(false, emptyMap(), PaidPlanKind.NONE, true, false to 0) is BillingReadyState)
    }
}
